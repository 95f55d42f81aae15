package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * Receives the most recent purchase of each product of a product type.
 */
public interface PurchaseHistoryCallback {
    /**
     * The implementations here read purchases only after a zero response code.
     */
    void onPurchaseHistory(BillingResult result, List<Purchase> purchases);
}
