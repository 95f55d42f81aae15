package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting a consume request made before the client was ready, under Consume.
 */
public final class ConsumeNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public ConsumeNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Reported under Consume, apart from ConsumeWith, so blocks can tell which request came
        // too early.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("Consume"), "Billing Client is not ready");
    }
}
