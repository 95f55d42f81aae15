package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an exception while collecting base plan ids, under GetBasePlanIds; the message may be null.
 */
final class GetBasePlanIdsExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    /**
     * Posted from GetBasePlanIdsTask's worker thread to run on the UI thread.
     */
    GetBasePlanIdsExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Only the message reaches the event; the exception's type and stack trace are dropped.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetBasePlanIds"), exception.getMessage());
    }
}
