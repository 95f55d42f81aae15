/*
 * Runnable that reports a failed bundle billing launch to GooglePlayBilling with the store's
 * response code, a Reason derived from it and a message supplied by the creator.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;
import com.rentenor.googleplaybilling.helpers.Reason;

public final class LaunchBundleFlowFailedTask implements Runnable {
    private final GooglePlayBilling billing;
    private final BillingResult result;
    private final String message;

    public LaunchBundleFlowFailedTask(GooglePlayBilling billing, BillingResult result, String message) {
        this.billing = billing;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        FunctionName name = FunctionName.fromUnderlyingValue("LaunchBundleBillingFlow");
        // The raw code goes out twice: once as an int, and once mapped through
        // ResponseCodeMapper.toReasonValue and Reason.fromUnderlyingValue into a Reason, so both
        // forms of one code reach the event.
        billing.BillingFlowFailedToLaunch(name, result.responseCode,
                Reason.fromUnderlyingValue(ResponseCodeMapper.toReasonValue(result.responseCode)), message);
    }
}
