package com.rentenor.googleplaybilling.repacked;

/**
 * The params that acknowledge a purchase: its purchase token.
 */
public final class AcknowledgeParams {
    /**
     * Held as given; a null token is kept unchanged.
     */
    public final String purchaseToken;

    public AcknowledgeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
