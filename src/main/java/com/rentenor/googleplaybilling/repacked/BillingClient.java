package com.rentenor.googleplaybilling.repacked;

/**
 * The client of the store's billing service, as the component reaches it through this type.
 */
public abstract class BillingClient {
    public abstract void getBillingConfigAsync(BillingConfigCallback listener);
}
