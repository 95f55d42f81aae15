/*
 * Runnable that passes a list of offer IDs to GooglePlayBilling's GotOfferIds event as a YailList.
 */
package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

final class GotOfferIdsTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList offerIds;

    GotOfferIdsTask(GooglePlayBilling billing, ArrayList offerIds) {
        this.billing = billing;
        this.offerIds = offerIds;
    }

    @Override
    public final void run() {
        // The list is converted only when run, so it reflects the caller's list at that moment,
        // not at construction.
        billing.GotOfferIds(YailList.makeList(offerIds));
    }
}
