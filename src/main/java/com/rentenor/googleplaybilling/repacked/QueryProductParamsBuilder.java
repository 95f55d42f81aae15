package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of one product to query: its id and its product type string.
 */
public final class QueryProductParamsBuilder {
    public String productId;
    public String productType;

    public QueryProductParamsBuilder() {
    }

    /**
     * Fields left unset reach the params as null; nothing is validated on the way.
     */
    public QueryProductParams build() {
        return new QueryProductParams(productId, productType);
    }
}
