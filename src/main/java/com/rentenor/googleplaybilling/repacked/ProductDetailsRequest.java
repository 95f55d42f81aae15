package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * A product details request: the products to query, in the order they were given.
 */
public final class ProductDetailsRequest {
    public final List<QueryProductParams> productList;

    public ProductDetailsRequest(ProductDetailsParamsBuilder builder) {
        // This is an unchecked conversion from the builder's raw List. Elements of the wrong type
        // fail only when they are read.
        this.productList = builder.productList;
    }
}
