/*
 * Runnable that reports a fixed GetOfferTokens error; ProductDetailsHandler posts it instead of
 * collecting tokens when the product type matches the in-app type.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

final class GetOfferTokensInAppTask implements Runnable {
    private final GooglePlayBilling billing;

    GetOfferTokensInAppTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The event carries only this text, not the product involved.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("GetOfferTokens"),
                "Offer token is not available for in-app product.");
    }
}
