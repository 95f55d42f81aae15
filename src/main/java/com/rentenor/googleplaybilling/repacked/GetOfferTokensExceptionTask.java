/*
 * Runnable that reports an exception's message as a GetOfferTokens service error;
 * ProductDetailsHandler posts it to the UI thread when collecting subscription offer tokens
 * throws.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

final class GetOfferTokensExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    GetOfferTokensExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // An exception without a message yields null here.
        this.billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetOfferTokens"), this.exception.getMessage());
    }
}
