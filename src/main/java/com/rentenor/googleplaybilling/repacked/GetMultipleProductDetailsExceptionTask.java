package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an exception raised while requesting several products' details, under
 * GetMultipleProductDetails; the message may be null.
 */
public final class GetMultipleProductDetailsExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    public GetMultipleProductDetailsExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Only the message reaches the event; a null message is passed on as null, and the
        // exception's type is dropped.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetMultipleProductDetails"),
                exception.getMessage());
    }
}
