/*
 * Runnable that reports "Billing Client is not ready" as a service error under the
 * LaunchBundleBillingFlow function name.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchBundleBillingNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBundleBillingNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The text matches the other not-ready tasks; only the function name tells them apart.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBundleBillingFlow"),
                "Billing Client is not ready");
    }
}
