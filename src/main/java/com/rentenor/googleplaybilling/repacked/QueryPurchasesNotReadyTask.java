package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting a purchases query made before the client was ready, under
 * QueryPurchases.
 */
public final class QueryPurchasesNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public QueryPurchasesNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The name must be one of FunctionName's values. The message is the same one every other
        // not-ready report sends.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("QueryPurchases"), "Billing Client is not ready");
    }
}
