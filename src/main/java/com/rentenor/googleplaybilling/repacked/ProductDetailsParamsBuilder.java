package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * Builder of a product details request: the list of QueryProductParams to query.
 */
public final class ProductDetailsParamsBuilder {
    public List productList;

    public ProductDetailsParamsBuilder() {
    }

    /**
     * Returns this for chaining. The list is stored as given, and a null list is accepted.
     */
    public ProductDetailsParamsBuilder setProductList(List productList) {
        this.productList = productList;
        return this;
    }
}
