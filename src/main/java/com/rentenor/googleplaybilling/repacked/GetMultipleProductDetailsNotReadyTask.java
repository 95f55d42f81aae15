/*
 * Runnable that reports a "Billing Client is not ready" error to GooglePlayBilling, tagged with
 * the FunctionName for GetMultipleProductDetails.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class GetMultipleProductDetailsNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public GetMultipleProductDetailsNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The message is fixed; no client state is read when this runs.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetMultipleProductDetails"),
                "Billing Client is not ready");
    }
}
