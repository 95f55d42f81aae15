/*
 * Holds only the component and, when run, raises a single BillingServiceError tagged
 * GetPurchaseDetails; no data about the rejected object travels with it.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting that the object given to GetPurchaseDetails was not a Purchase.
 */
public final class GetPurchaseDetailsInvalidTask implements Runnable {
    private final GooglePlayBilling billing;

    public GetPurchaseDetailsInvalidTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The message is fixed text, so the event never says what was passed instead.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetPurchaseDetails"),
                "purchase is not an instance of Purchase");
    }
}
