package com.rentenor.googleplaybilling.repacked;

/**
 * One product to query: its id and its product type string ("inapp" or "subs").
 */
public final class QueryProductParams {
    public final String productId;
    public final String productType;

    /**
     * Both values are kept as given and neither is checked, so either may be null.
     */
    public QueryProductParams(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
