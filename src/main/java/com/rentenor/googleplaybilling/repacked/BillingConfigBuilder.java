package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of the billing config; GetBillingConfig makes one and passes it nowhere.
 */
public final class BillingConfigBuilder {
    public BillingConfigBuilder(byte unused) {
    }
}
