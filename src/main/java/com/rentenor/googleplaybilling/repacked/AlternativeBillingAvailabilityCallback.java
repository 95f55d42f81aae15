package com.rentenor.googleplaybilling.repacked;

/**
 * Receives whether alternative billing only can be offered.
 */
public interface AlternativeBillingAvailabilityCallback {
    /**
     * Only the response code is given; listeners read zero as available.
     */
    void onAvailability(BillingResult result);
}
