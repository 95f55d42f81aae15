/*
 * Runnable that reports a failed product details query with the store's code, a Reason mapped from
 * it and a message looked up for that code.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.Reason;

final class ProductDetailsFailedTask implements Runnable {
    private final GooglePlayBilling billing;
    private final BillingResult result;

    ProductDetailsFailedTask(GooglePlayBilling billing, BillingResult result) {
        this.billing = billing;
        this.result = result;
    }

    @Override
    public final void run() {
        // Unlike the launch and purchase failure tasks, the message is not passed in but derived
        // from the code by BillingResponseMessages.
        String message = BillingResponseMessages.getResponseMessage(result.responseCode);
        billing.ProductDetailsResponseFailed(result.responseCode,
                Reason.fromUnderlyingValue(ResponseCodeMapper.toReasonValue(result.responseCode)), message);
    }
}
