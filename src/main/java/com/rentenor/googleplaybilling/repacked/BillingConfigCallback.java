package com.rentenor.googleplaybilling.repacked;

/**
 * Receives the billing config.
 */
public interface BillingConfigCallback {
    /**
     * The config data arrives with the result; check its response code before reading the data.
     */
    void onBillingConfig(BillingResult result, BillingConfigData configData);
}
