/*
 * Runnable that reports a fixed LaunchBillingFlowWith error saying the given product details
 * object is not a ProductDetails.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

public final class LaunchBillingFlowInvalidProductTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBillingFlowInvalidProductTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Only the fixed text is sent; the offending object is not part of the report.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlowWith"),
                "Given productDetails is not instance of ProductDetails");
    }
}
