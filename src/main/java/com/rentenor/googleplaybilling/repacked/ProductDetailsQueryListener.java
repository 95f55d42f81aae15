package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the answer to a single product details query to ProductDetailsResultTask on the UI thread.
 */
public final class ProductDetailsQueryListener implements ProductDetailsCallback {
    private final GooglePlayBilling billing;

    public ProductDetailsQueryListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onProductDetails(BillingResult result, List<ProductDetails> productDetailsList) {
        // The list is copied before posting, so later changes by the caller do not reach the task.
        // A null list throws here, on the calling thread.
        GooglePlayBilling.getActivity(billing).runOnUiThread(
                new ProductDetailsResultTask(billing, result, new ArrayList<>(productDetailsList)));
    }
}
