package com.rentenor.googleplaybilling.repacked;

/**
 * Receives the result of consuming a purchase, with the token that was consumed.
 */
public interface ConsumeCallback {
    /**
     * The token is passed back so listeners need not keep it themselves.
     */
    void onConsumed(BillingResult result, String purchaseToken);
}
