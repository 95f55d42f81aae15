package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of the params that consume a purchase: its purchase token.
 */
public final class ConsumeParamsBuilder {
    public String purchaseToken;

    public ConsumeParamsBuilder() {
    }

    /**
     * The token is not checked; left unset, it builds params with a null token.
     */
    public ConsumeParams build() {
        return new ConsumeParams(purchaseToken);
    }
}
