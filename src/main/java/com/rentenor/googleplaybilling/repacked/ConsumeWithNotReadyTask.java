package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting a consume-by-token request made before the client was ready, under
 * ConsumeWith.
 */
public final class ConsumeWithNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public ConsumeWithNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Reported under ConsumeWith, not Consume; the name must match a FunctionName value or the
        // event gets null.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("ConsumeWith"), "Billing Client is not ready");
    }
}
