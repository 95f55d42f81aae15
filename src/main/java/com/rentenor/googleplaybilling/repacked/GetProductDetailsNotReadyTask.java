/*
 * Runnable that reports a fixed "Billing Client is not ready" error to GooglePlayBilling under the
 * GetProductDetails function name.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class GetProductDetailsNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public GetProductDetailsNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // No state is checked when run; only the creator decides when to send it.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetProductDetails"), "Billing Client is not ready");
    }
}
