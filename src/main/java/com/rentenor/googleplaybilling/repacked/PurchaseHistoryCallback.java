package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * Receives every purchase made of a product type.
 */
public interface PurchaseHistoryCallback {
    void onPurchaseHistory(BillingResult result, List<Purchase> purchases);
}
