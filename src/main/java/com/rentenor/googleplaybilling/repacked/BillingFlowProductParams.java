package com.rentenor.googleplaybilling.repacked;

/**
 * One product of a billing flow: the product and the offer token to buy it with (empty for an
 * in-app product).
 */
public final class BillingFlowProductParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    /**
     * Both values are stored unchecked; a null offer token stays null rather than becoming empty.
     */
    public BillingFlowProductParams(ProductDetails productDetails, String offerToken) {
        this.productDetails = productDetails;
        this.offerToken = offerToken;
    }
}
