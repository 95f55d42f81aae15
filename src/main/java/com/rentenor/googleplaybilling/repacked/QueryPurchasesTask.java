/*
 * Runnable that delivers queried purchases to GooglePlayBilling's QueryPurchasesSuccess event as
 * six YailLists plus a count.
 */
package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;
import java.util.List;

final class QueryPurchasesTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList productIds;
    private final ArrayList productTypes;
    private final ArrayList purchaseTokens;
    private final ArrayList purchaseTimes;
    private final ArrayList orderIds;
    private final ArrayList purchaseStates;
    /**
     * Only this list's size is used; its elements never reach the event.
     */
    private final List items;

    QueryPurchasesTask(GooglePlayBilling billing, ArrayList productIds, ArrayList productTypes, ArrayList purchaseTokens, ArrayList purchaseTimes, ArrayList orderIds, ArrayList purchaseStates, List items) {
        this.billing = billing;
        this.productIds = productIds;
        this.productTypes = productTypes;
        this.purchaseTokens = purchaseTokens;
        this.purchaseTimes = purchaseTimes;
        this.orderIds = orderIds;
        this.purchaseStates = purchaseStates;
        this.items = items;
    }

    @Override
    public final void run() {
        // The count is items.size(), not the length of any of the six lists; for example, three
        // items give 3 even if a list holds fewer entries. The lists are the caller's references
        // and are read at run time.
        billing.QueryPurchasesSuccess(YailList.makeList(this.productIds), YailList.makeList(this.productTypes),
                YailList.makeList(this.purchaseTokens), YailList.makeList(this.purchaseTimes),
                YailList.makeList(this.orderIds), YailList.makeList(this.purchaseStates), this.items.size());
    }
}
