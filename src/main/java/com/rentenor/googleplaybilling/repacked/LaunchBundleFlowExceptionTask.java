/*
 * Runnable that reports a caught exception's message as a LaunchBundleBillingFlow service error.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchBundleFlowExceptionTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Exception exception;

    public LaunchBundleFlowExceptionTask(GooglePlayBilling billing, Exception exception) {
        this.billing = billing;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // This goes to BillingServiceError, not BillingFlowFailedToLaunch, so no response code or
        // Reason is sent; an exception without a message passes null.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBundleBillingFlow"), exception.getMessage());
    }
}
