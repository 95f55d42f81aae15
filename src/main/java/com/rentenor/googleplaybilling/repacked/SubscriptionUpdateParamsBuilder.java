package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of a subscription update: the old purchase token, the proration and replacement modes
 * and the obfuscated id.
 */
public final class SubscriptionUpdateParamsBuilder {
    public String oldPurchaseToken;
    public int prorationMode;
    public int replacementMode;
    public String obfuscatedId;

    public SubscriptionUpdateParamsBuilder() {
    }

    /**
     * Unset modes pass on as 0 and unset strings as null, since no field has a default.
     */
    public SubscriptionUpdateParams build() {
        return new SubscriptionUpdateParams(oldPurchaseToken, prorationMode, replacementMode, obfuscatedId);
    }
}
