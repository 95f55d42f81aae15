package com.rentenor.googleplaybilling.repacked;

/**
 * The store's answer to a request: its response code, 0 for OK.
 */
public final class BillingResult {
    /**
     * Any nonzero code is a failure; BillingResponseMessages gives text for each.
     */
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
