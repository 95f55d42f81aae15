package com.rentenor.googleplaybilling.repacked;

/**
 * Receives the result of acknowledging a purchase.
 */
public interface AcknowledgeCallback {
    /**
     * Listeners treat response code 0 as success and any other code as failure.
     */
    void onAcknowledged(BillingResult result);
}
