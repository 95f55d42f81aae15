/*
 * Runnable that carries an exception caught elsewhere and, when run, reports its message as a
 * GetOfferIds service error.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

final class GetOfferIdsExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    GetOfferIdsExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // getMessage can return null for an exception built without a message, and that null is
        // passed on unchanged.
        this.billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetOfferIds"), this.exception.getMessage());
    }
}
