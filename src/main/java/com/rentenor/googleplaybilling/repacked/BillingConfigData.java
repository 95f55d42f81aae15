package com.rentenor.googleplaybilling.repacked;

/**
 * The store's billing configuration: the customer's country code (ISO-3166-1 alpha2).
 */
public final class BillingConfigData {
    /**
     * Two-letter code such as "US", held exactly as given.
     */
    public final String countryCode;

    public BillingConfigData(String countryCode) {
        this.countryCode = countryCode;
    }
}
