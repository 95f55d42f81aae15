package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an exception while collecting offer tags, under GetOfferTags; the message may be null.
 */
final class GetOfferTagsExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    GetOfferTagsExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Only the message reaches the event; a null message stays null, and the exception's type
        // and stack trace are dropped.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetOfferTags"), exception.getMessage());
    }
}
