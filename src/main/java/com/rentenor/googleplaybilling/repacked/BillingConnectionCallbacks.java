package com.rentenor.googleplaybilling.repacked;

/**
 * Receives the outcome of a billing connection: its setup, and its loss.
 */
public interface BillingConnectionCallbacks {
    void onSetupFinished(BillingResult result);

    /**
     * Takes no result; the loss itself is the only information passed.
     */
    void onServiceDisconnected();
}
