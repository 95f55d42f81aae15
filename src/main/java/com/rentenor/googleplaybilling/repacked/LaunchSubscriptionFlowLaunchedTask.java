/*
 * Runnable that raises BillingFlowLaunched with the LaunchSubscriptionUpdateFlow function name.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchSubscriptionFlowLaunchedTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchSubscriptionFlowLaunchedTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // It carries no data beyond that name, matching LaunchBundleFlowLaunchedTask.
        billing.BillingFlowLaunched(FunctionName.fromUnderlyingValue("LaunchSubscriptionUpdateFlow"));
    }
}
