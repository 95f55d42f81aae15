package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting a billing flow launch with an offer attempted before the client was
 * ready, under LaunchBillingFlowWith.
 */
public final class LaunchBillingFlowWithNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBillingFlowWithNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // This is the same text as the other not-ready errors. Only the function name,
        // LaunchBillingFlowWith, tells this one apart.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlowWith"),
                "Billing Client is not ready");
    }
}
