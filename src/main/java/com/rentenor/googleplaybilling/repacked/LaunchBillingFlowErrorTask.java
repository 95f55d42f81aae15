package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an exception raised while launching a billing flow, as a BillingServiceError
 * tagged LaunchBillingFlow; the message may be null.
 */
public final class LaunchBillingFlowErrorTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    public LaunchBillingFlowErrorTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // If getMessage returns null, that null reaches BillingServiceError unchanged. The
        // exception type is not reported.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlow"), exception.getMessage());
    }
}
