package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * Receives the purchases that are owned now.
 */
public interface QueryPurchasesCallback {
    /**
     * QueryPurchasesListener reads the list only when the result code is 0.
     */
    void onPurchases(BillingResult result, List<Purchase> purchases);
}
