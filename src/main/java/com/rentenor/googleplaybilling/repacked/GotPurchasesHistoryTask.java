package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

/**
 * Runnable delivering purchase history split into seven parallel lists, one per field.
 */
final class GotPurchasesHistoryTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList historyPart1;
    private final ArrayList historyPart2;
    private final ArrayList historyPart3;
    private final ArrayList historyPart4;
    private final ArrayList historyPart5;
    private final ArrayList historyPart6;
    private final ArrayList historyPart7;

    GotPurchasesHistoryTask(GooglePlayBilling billing, ArrayList historyPart1, ArrayList historyPart2, ArrayList historyPart3, ArrayList historyPart4, ArrayList historyPart5, ArrayList historyPart6, ArrayList historyPart7) {
        this.billing = billing;
        this.historyPart1 = historyPart1;
        this.historyPart2 = historyPart2;
        this.historyPart3 = historyPart3;
        this.historyPart4 = historyPart4;
        this.historyPart5 = historyPart5;
        this.historyPart6 = historyPart6;
        this.historyPart7 = historyPart7;
    }

    @Override
    public final void run() {
        // Each list converts separately in fixed order, so positions line up only if the caller
        // filled every list per history entry in the same order.
        billing.GotPurchasesHistory(YailList.makeList(this.historyPart1), YailList.makeList(this.historyPart2),
                YailList.makeList(this.historyPart3), YailList.makeList(this.historyPart4),
                YailList.makeList(this.historyPart5), YailList.makeList(this.historyPart6),
                YailList.makeList(this.historyPart7));
    }
}
