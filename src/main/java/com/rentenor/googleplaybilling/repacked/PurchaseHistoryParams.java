package com.rentenor.googleplaybilling.repacked;

/**
 * A query of the purchase history of one product type.
 */
public final class PurchaseHistoryParams {
    public final String productType;

    public PurchaseHistoryParams(PurchaseHistoryParamsBuilder builder) {
        // The value is read once from the builder, so later changes to the builder do not affect
        // it.
        this.productType = builder.productType;
    }
}
