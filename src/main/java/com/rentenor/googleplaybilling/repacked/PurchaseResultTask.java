/*
 * Runnable that reads a purchase's parsed JSON and reports the purchase, its token and a
 * normalized state to GooglePlayBilling's GotPurchase event.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import org.json.JSONObject;

final class PurchaseResultTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Purchase purchase;

    PurchaseResultTask(GooglePlayBilling billing, Purchase purchase) {
        this.billing = billing;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        JSONObject json = this.purchase.parsedJson;
        // "token" wins over "purchaseToken"; if neither key is present, optString falls back to an
        // empty string.
        String token = json.optString("token", json.optString("purchaseToken"));
        // Raw state 4 is reported as pending (2), everything else as purchased (1)
        int purchaseState = 1;
        // A missing purchaseState key defaults to 1, so it is also reported as purchased; a raw 0
        // likewise becomes 1.
        switch (this.purchase.parsedJson.optInt("purchaseState", 1)) {
            case 4:
                purchaseState = 2;
                break;
            default:
                break;
        }
        billing.GotPurchase(this.purchase, token, purchaseState);
    }
}
