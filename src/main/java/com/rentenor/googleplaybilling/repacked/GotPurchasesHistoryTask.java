/*
 * Runnable that delivers purchase history as seven lists to GooglePlayBilling's
 * GotPurchasesHistory event, each turned into a YailList when run.
 */
package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

final class GotPurchasesHistoryTask implements Runnable {
    private final GooglePlayBilling billing;
    /**
     * Like the other list fields, this holds the caller's list itself, so the event sees its
     * contents as of run, not as of construction.
     */
    private final ArrayList products;
    private final ArrayList productTypes;
    private final ArrayList purchaseTokens;
    private final ArrayList purchaseTimes;
    private final ArrayList orderIds;
    private final ArrayList purchaseStates;
    private final ArrayList responseCodes;

    GotPurchasesHistoryTask(GooglePlayBilling billing, ArrayList products, ArrayList productTypes, ArrayList purchaseTokens, ArrayList purchaseTimes, ArrayList orderIds, ArrayList purchaseStates, ArrayList responseCodes) {
        this.billing = billing;
        this.products = products;
        this.productTypes = productTypes;
        this.purchaseTokens = purchaseTokens;
        this.purchaseTimes = purchaseTimes;
        this.orderIds = orderIds;
        this.purchaseStates = purchaseStates;
        this.responseCodes = responseCodes;
    }

    @Override
    public final void run() {
        // The order of the seven arguments must match GotPurchasesHistory's parameters; the raw
        // ArrayLists let a swapped pair compile unnoticed.
        billing.GotPurchasesHistory(YailList.makeList(this.products), YailList.makeList(this.productTypes),
                YailList.makeList(this.purchaseTokens), YailList.makeList(this.purchaseTimes),
                YailList.makeList(this.orderIds), YailList.makeList(this.purchaseStates),
                YailList.makeList(this.responseCodes));
    }
}
