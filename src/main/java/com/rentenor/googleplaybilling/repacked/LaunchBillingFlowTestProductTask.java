package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting that a subscription with the test product id cannot be launched, under
 * LaunchBillingFlow.
 */
public final class LaunchBillingFlowTestProductTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBillingFlowTestProductTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // This is reported as a service error rather than through BillingFlowFailedToLaunch, so no
        // response code or Reason comes with it.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlow"),
                "Subscription not supported in test mode!");
    }
}
