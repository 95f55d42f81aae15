package com.rentenor.googleplaybilling.repacked;

/**
 * A subscription update: the old purchase token, the proration and replacement modes and the
 * obfuscated id (null unless alternative billing is enabled).
 */
public final class SubscriptionUpdateParams {
    public final String oldPurchaseToken;
    public final int prorationMode;
    public final int replacementMode;
    public final String obfuscatedId;

    /**
     * All four are stored as given; no mode is checked, so 0 passes through unchanged.
     */
    public SubscriptionUpdateParams(String oldPurchaseToken, int prorationMode, int replacementMode, String obfuscatedId) {
        this.oldPurchaseToken = oldPurchaseToken;
        this.prorationMode = prorationMode;
        this.replacementMode = replacementMode;
        this.obfuscatedId = obfuscatedId;
    }
}
