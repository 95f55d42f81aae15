package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of one product of a billing flow: the product and the offer token to buy it with.
 */
public final class BillingFlowProductParamsBuilder {
    public ProductDetails productDetails;
    public String offerToken;

    public BillingFlowProductParamsBuilder() {
    }

    public BillingFlowProductParamsBuilder setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        return this;
    }

    /**
     * offerToken has no setter; it stays null unless the field is assigned before build.
     */
    public BillingFlowProductParams build() {
        return new BillingFlowProductParams(productDetails, offerToken);
    }
}
