/*
 * Runnable that hands collected offer tokens to GooglePlayBilling's GotOfferTokens event;
 * ProductDetailsHandler fills the list and posts this task to the UI thread.
 */
package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

final class GotOfferTokensTask implements Runnable {
    private final GooglePlayBilling billing;
    private final ArrayList offerTokens;

    GotOfferTokensTask(GooglePlayBilling billing, ArrayList offerTokens) {
        this.billing = billing;
        this.offerTokens = offerTokens;
    }

    @Override
    public final void run() {
        // Tokens keep the order of the product's subscription offers; for example, two offers give
        // a two-element list.
        billing.GotOfferTokens(YailList.makeList(offerTokens));
    }
}
