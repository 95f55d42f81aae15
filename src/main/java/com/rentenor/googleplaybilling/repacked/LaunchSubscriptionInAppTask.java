/*
 * Runnable that reports a fixed LaunchSubscriptionUpdateFlow error saying an in-app product cannot
 * be used for a subscription update.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchSubscriptionInAppTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchSubscriptionInAppTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The error is sent through BillingServiceError, so the event carries no response code.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchSubscriptionUpdateFlow"),
                "In-app product is not supported as subscription update.");
    }
}
