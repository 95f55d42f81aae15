package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

/**
 * Runnable delivering collected base plan ids to the component as a YailList; the order matches the
 * subscription's offers.
 */
final class GotBasePlanIdsTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList basePlanIds;

    GotBasePlanIdsTask(GooglePlayBilling billing, ArrayList basePlanIds) {
        this.billing = billing;
        this.basePlanIds = basePlanIds;
    }

    @Override
    public final void run() {
        // The list is read only when this task runs, so the poster must not change it after
        // posting.
        billing.GotBasePlanIds(YailList.makeList(basePlanIds));
    }
}
