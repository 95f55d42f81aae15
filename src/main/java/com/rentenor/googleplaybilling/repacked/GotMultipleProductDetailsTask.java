package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

/**
 * Runnable delivering product details split into seven parallel lists, one per field.
 */
final class GotMultipleProductDetailsTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList detailsPart1;
    private final ArrayList detailsPart2;
    private final ArrayList detailsPart3;
    private final ArrayList detailsPart4;
    private final ArrayList detailsPart5;
    private final ArrayList detailsPart6;
    private final ArrayList detailsPart7;

    GotMultipleProductDetailsTask(GooglePlayBilling billing, ArrayList detailsPart1, ArrayList detailsPart2, ArrayList detailsPart3, ArrayList detailsPart4, ArrayList detailsPart5, ArrayList detailsPart6, ArrayList detailsPart7) {
        this.billing = billing;
        this.detailsPart1 = detailsPart1;
        this.detailsPart2 = detailsPart2;
        this.detailsPart3 = detailsPart3;
        this.detailsPart4 = detailsPart4;
        this.detailsPart5 = detailsPart5;
        this.detailsPart6 = detailsPart6;
        this.detailsPart7 = detailsPart7;
    }

    @Override
    public final void run() {
        // Each list converts separately in fixed order, so the event receives seven YailLists
        // whose positions line up only if the caller filled every list per product in the same
        // order.
        billing.GotMultipleProductDetails(YailList.makeList(this.detailsPart1), YailList.makeList(this.detailsPart2),
                YailList.makeList(this.detailsPart3), YailList.makeList(this.detailsPart4),
                YailList.makeList(this.detailsPart5), YailList.makeList(this.detailsPart6),
                YailList.makeList(this.detailsPart7));
    }
}
