package com.rentenor.googleplaybilling.repacked;

/**
 * The outcome of showing in-app messages: its response code and, when a subscription was
 * recovered, the purchase token (else null).
 */
public final class InAppMessageResult {
    public final int responseCode;
    public final String purchaseToken;

    /**
     * Both values are kept as given. Nothing checks the token against the code.
     */
    public InAppMessageResult(int responseCode, String purchaseToken) {
        this.responseCode = responseCode;
        this.purchaseToken = purchaseToken;
    }
}
