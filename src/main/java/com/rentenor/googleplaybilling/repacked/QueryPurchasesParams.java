package com.rentenor.googleplaybilling.repacked;

/**
 * A query of the owned purchases of one product type.
 */
public final class QueryPurchasesParams {
    public final String productType;

    /**
     * The type is copied when this is built; later changes to the builder do not reach it.
     */
    public QueryPurchasesParams(QueryPurchasesParamsBuilder builder) {
        this.productType = builder.productType;
    }
}
