/*
 * Runnable that delivers product details as seven lists to GooglePlayBilling's
 * GotMultipleProductDetails event, converting each ArrayList to a YailList when run.
 */
package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.util.YailList;
import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;

final class GotMultipleProductDetailsTask implements Runnable {
    private final GooglePlayBilling billing;
    /**
     * The seven lists are the caller's own references, not copies, so anything added to them after
     * construction and before run is included in the event.
     */
    private final ArrayList productIds;
    private final ArrayList productTypes;
    private final ArrayList titles;
    private final ArrayList descriptions;
    private final ArrayList prices;
    private final ArrayList currencyCodes;
    private final ArrayList offerTokens;

    GotMultipleProductDetailsTask(GooglePlayBilling billing, ArrayList productIds, ArrayList productTypes, ArrayList titles, ArrayList descriptions, ArrayList prices, ArrayList currencyCodes, ArrayList offerTokens) {
        this.billing = billing;
        this.productIds = productIds;
        this.productTypes = productTypes;
        this.titles = titles;
        this.descriptions = descriptions;
        this.prices = prices;
        this.currencyCodes = currencyCodes;
        this.offerTokens = offerTokens;
    }

    @Override
    public final void run() {
        // Arguments go out in constructor order; since every list is a raw ArrayList, swapping two
        // of them here would still compile, so the order must be kept in step with
        // GotMultipleProductDetails's parameters.
        billing.GotMultipleProductDetails(YailList.makeList(this.productIds), YailList.makeList(this.productTypes),
                YailList.makeList(this.titles), YailList.makeList(this.descriptions),
                YailList.makeList(this.prices), YailList.makeList(this.currencyCodes),
                YailList.makeList(this.offerTokens));
    }
}
