package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an acknowledge-by-token request made before the client was ready,
 * under AcknowledgeWith.
 */
public final class AcknowledgeWithNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public AcknowledgeWithNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Reported under AcknowledgeWith, not Acknowledge; the name must match a FunctionName
        // value or the event gets null.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("AcknowledgeWith"), "Billing Client is not ready");
    }
}
