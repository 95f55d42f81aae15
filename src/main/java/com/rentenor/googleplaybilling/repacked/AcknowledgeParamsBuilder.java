package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of the params that acknowledge a purchase: its purchase token.
 */
public final class AcknowledgeParamsBuilder {
    public String purchaseToken;

    public AcknowledgeParamsBuilder() {
    }

    /**
     * The token is not checked; left unset, it builds params with a null token.
     */
    public AcknowledgeParams build() {
        return new AcknowledgeParams(purchaseToken);
    }
}
