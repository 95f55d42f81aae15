package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of a query of the owned purchases: the product type string to query.
 */
public final class QueryPurchasesParamsBuilder {
    /**
     * Stays null unless set; QueryPurchasesParams copies it as is.
     */
    public String productType;

    public QueryPurchasesParamsBuilder() {
    }
}
