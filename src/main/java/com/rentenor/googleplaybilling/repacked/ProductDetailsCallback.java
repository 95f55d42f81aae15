package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * Receives the details of the queried products that the store holds.
 */
public interface ProductDetailsCallback {
    /**
     * The list must not be null, because ProductDetailsQueryListener copies it without a check.
     */
    void onProductDetails(BillingResult result, List<ProductDetails> productDetailsList);
}
