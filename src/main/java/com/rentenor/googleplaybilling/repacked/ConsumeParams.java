package com.rentenor.googleplaybilling.repacked;

/**
 * The params that consume a purchase: its purchase token.
 */
public final class ConsumeParams {
    public final String purchaseToken;

    /**
     * Held as given; a null token is kept unchanged.
     */
    public ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
