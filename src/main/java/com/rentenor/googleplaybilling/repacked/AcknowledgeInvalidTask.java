package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting that the object given to Acknowledge was not a Purchase.
 */
public final class AcknowledgeInvalidTask implements Runnable {
    private final GooglePlayBilling billing;

    public AcknowledgeInvalidTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The name must match a FunctionName value exactly; otherwise the error event gets a null
        // function name.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("Acknowledge"),
                "purchase is not an instance of Purchase");
    }
}
