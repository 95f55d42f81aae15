package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an exception raised while requesting product details, under
 * GetProductDetails; the message may be null.
 */
public final class GetProductDetailsFailedTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    public GetProductDetailsFailedTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // The exception must not be null. Only its message is reported, so two exceptions of
        // different types with the same message look identical.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetProductDetails"), exception.getMessage());
    }
}
