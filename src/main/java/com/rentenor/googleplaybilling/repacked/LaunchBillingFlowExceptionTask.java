/*
 * Runnable that reports a caught exception's message as a service error for LaunchBillingFlowWith.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchBillingFlowExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    public LaunchBillingFlowExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Only the message is kept; the exception's type and stack trace are dropped, and an
        // exception without a message passes null.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlowWith"), exception.getMessage());
    }
}
