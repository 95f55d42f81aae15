package com.rentenor.googleplaybilling.repacked;

/**
 * Builder of the billing config request params; GetBillingConfig makes one and passes it nowhere.
 */
public final class BillingConfigParamsBuilder {
    public BillingConfigParamsBuilder(byte unused) {
    }
}
