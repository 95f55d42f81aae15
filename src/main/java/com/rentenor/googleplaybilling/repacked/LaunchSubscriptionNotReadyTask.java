/*
 * Runnable that reports "Billing Client is not ready" as a LaunchSubscriptionUpdateFlow service
 * error.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchSubscriptionNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchSubscriptionNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The text is fixed; the task reads no client state.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchSubscriptionUpdateFlow"),
                "Billing Client is not ready");
    }
}
