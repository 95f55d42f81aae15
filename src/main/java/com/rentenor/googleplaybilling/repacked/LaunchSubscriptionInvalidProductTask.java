/*
 * Runnable that reports a fixed LaunchSubscriptionUpdateFlow error saying the given product
 * details object is not a ProductDetails.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchSubscriptionInvalidProductTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchSubscriptionInvalidProductTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The text matches LaunchBillingFlowInvalidProductTask; only the function name tells the
        // two apart.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchSubscriptionUpdateFlow"),
                "Given productDetails is not instance of ProductDetails");
    }
}
