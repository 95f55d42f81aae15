package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an exception raised while launching a subscription update, under
 * LaunchSubscriptionUpdateFlow; the message may be null.
 */
public final class LaunchSubscriptionUpdateExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    public LaunchSubscriptionUpdateExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // A null message is passed through unchanged. The exception type is dropped, so different
        // failures with the same message are reported identically.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchSubscriptionUpdateFlow"),
                exception.getMessage());
    }
}
