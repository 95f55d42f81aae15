package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting a billing flow launch attempted before the client was ready, under
 * LaunchBillingFlow.
 */
public final class LaunchBillingFlowNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBillingFlowNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // This is the same text as the other not-ready errors. The function name is the only field
        // that tells them apart.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlow"),
                "Billing Client is not ready");
    }
}
