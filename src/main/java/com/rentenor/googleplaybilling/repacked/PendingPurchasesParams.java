package com.rentenor.googleplaybilling.repacked;

/**
 * Marks that the client supports pending purchases of one-time products.
 */
public final class PendingPurchasesParams {
    /**
     * This class holds no state; its presence alone is the setting.
     */
    public PendingPurchasesParams() {
    }
}
