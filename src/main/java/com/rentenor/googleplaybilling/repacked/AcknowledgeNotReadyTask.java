package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an acknowledge request made before the client was ready, under
 * Acknowledge.
 */
public final class AcknowledgeNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public AcknowledgeNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Reported under Acknowledge, apart from AcknowledgeWith, so blocks can tell which request
        // came too early.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("Acknowledge"), "Billing Client is not ready");
    }
}
