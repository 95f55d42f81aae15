/*
 * Runnable that raises GooglePlayBilling's BillingFlowLaunched event, tagged with the
 * LaunchBundleBillingFlow function name.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchBundleFlowLaunchedTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBundleFlowLaunchedTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // It carries no result or product data; the event only names the function.
        billing.BillingFlowLaunched(FunctionName.fromUnderlyingValue("LaunchBundleBillingFlow"));
    }
}
