package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting that the supplied object was not a ProductDetails, as a BillingServiceError
 * under LaunchBillingFlow.
 */
public final class LaunchBillingFlowInvalidTypeTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBillingFlowInvalidTypeTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // The text is fixed and says nothing about the actual type of the object that was given.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("LaunchBillingFlow"),
                "Given productDetails is not instance of ProductDetails");
    }
}
