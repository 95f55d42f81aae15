package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable delivering queried purchases as six parallel lists plus a count.
 */
final class QueryPurchasesTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList listPart1;
    private final ArrayList listPart2;
    private final ArrayList listPart3;
    private final ArrayList listPart4;
    private final ArrayList listPart5;
    private final ArrayList listPart6;
    private final List items;

    QueryPurchasesTask(GooglePlayBilling billing, ArrayList listPart1, ArrayList listPart2, ArrayList listPart3, ArrayList listPart4, ArrayList listPart5, ArrayList listPart6, List items) {
        this.billing = billing;
        this.listPart1 = listPart1;
        this.listPart2 = listPart2;
        this.listPart3 = listPart3;
        this.listPart4 = listPart4;
        this.listPart5 = listPart5;
        this.listPart6 = listPart6;
        this.items = items;
    }

    @Override
    public final void run() {
        // The count comes from items, not from the six lists, so it matches them only if each list
        // holds one entry per item.
        billing.QueryPurchasesSuccess(YailList.makeList(this.listPart1), YailList.makeList(this.listPart2),
                YailList.makeList(this.listPart3), YailList.makeList(this.listPart4),
                YailList.makeList(this.listPart5), YailList.makeList(this.listPart6), this.items.size());
    }
}
