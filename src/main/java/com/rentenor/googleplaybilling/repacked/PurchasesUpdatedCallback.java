package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * Receives the outcome of a purchase flow, with the purchases it made (null when none).
 */
public interface PurchasesUpdatedCallback {
    /**
     * Implementations must null-check purchases before iterating, even when the code is zero.
     */
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
