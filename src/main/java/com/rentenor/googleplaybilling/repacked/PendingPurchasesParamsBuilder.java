package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of the pending-purchases params: whether pending one-time purchases are enabled.
 */
public final class PendingPurchasesParamsBuilder {
    /**
     * This flag is false until set, like any unset Java boolean field.
     */
    public boolean enableOneTimeProducts;

    public PendingPurchasesParamsBuilder() {
    }
}
