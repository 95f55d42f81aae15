package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of a purchase history query: the product type string to query.
 */
public final class PurchaseHistoryParamsBuilder {
    /**
     * This is null until set, and the params take whatever value it holds.
     */
    public String productType;

    public PurchaseHistoryParamsBuilder() {
    }
}
