package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

/**
 * Runnable delivering collected offer tags to the component as a YailList; the order matches the
 * subscription's offers.
 */
final class GotOfferTagsTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList offerTags;

    GotOfferTagsTask(GooglePlayBilling billing, ArrayList offerTags) {
        this.billing = billing;
        this.offerTags = offerTags;
    }

    @Override
    public final void run() {
        // A tag carried by two offers appears twice here. The list is read only when this task
        // runs.
        billing.GotOfferTags(YailList.makeList(offerTags));
    }
}
