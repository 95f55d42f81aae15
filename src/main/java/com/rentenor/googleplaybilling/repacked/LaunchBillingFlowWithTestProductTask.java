package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting that a subscription with the test product id cannot be launched, under
 * LaunchBillingFlowWith.
 */
public final class LaunchBillingFlowWithTestProductTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBillingFlowWithTestProductTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // This is reported as a service error with no response code or Reason. It differs from the
        // LaunchBillingFlow version only in its name.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlowWith"),
                "Subscription not supported in test mode!");
    }
}
