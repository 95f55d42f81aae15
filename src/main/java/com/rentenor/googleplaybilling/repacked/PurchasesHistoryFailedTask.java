/*
 * Runnable that reports a failed purchase history query to PurchasesHistoryResponseFailed with the
 * response code, a Reason mapped from it and the creator's message.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.Reason;

final class PurchasesHistoryFailedTask implements Runnable {
    private final GooglePlayBilling billing;
    private final BillingResult result;
    private final String message;

    PurchasesHistoryFailedTask(GooglePlayBilling billing, BillingResult result, String message) {
        this.billing = billing;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        // This has the same shape as PurchaseFailedTask and differs only in the target event; both
        // map the code to a Reason through ResponseCodeMapper.
        billing.PurchasesHistoryResponseFailed(result.responseCode,
                Reason.fromUnderlyingValue(ResponseCodeMapper.toReasonValue(result.responseCode)), message);
    }
}
