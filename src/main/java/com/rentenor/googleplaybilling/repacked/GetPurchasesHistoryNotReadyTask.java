package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting a purchase history query made before the client was ready, under
 * GetPurchasesHistory.
 */
public final class GetPurchasesHistoryNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public GetPurchasesHistoryNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // This is the same text as the other not-ready errors. Only the function name tells this
        // one apart.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetPurchasesHistory"),
                "Billing Client is not ready");
    }
}
