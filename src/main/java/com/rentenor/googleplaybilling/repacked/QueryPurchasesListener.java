/*
 * Turns the store's answer to a purchases query into a success or a failure event for the
 * component. onPurchases gets the activity from the component first, because both outcomes are
 * posted to its UI thread. For code 0 it walks the purchases once, reading each one's parsed JSON,
 * and then posts QueryPurchasesTask with the lists and the original purchases. Any other code
 * posts QueryPurchasesFailedTask with the text BillingResponseMessages gives for that code.
 */
package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the owned purchases into QueryPurchasesSuccess's six parallel lists, one entry per
 * purchase, and hands them to QueryPurchasesTask on the UI thread; a non-zero code is reported as a
 * failure.
 */
public final class QueryPurchasesListener implements QueryPurchasesCallback {
    private final GooglePlayBilling billing;
    /**
     * Held as given and added to in onPurchases, not copied, so any ids it already holds stay
     * ahead of the new ones.
     */
    private final ArrayList<String> productIds;

    public QueryPurchasesListener(GooglePlayBilling billing, ArrayList<String> productIds) {
        this.billing = billing;
        this.productIds = productIds;
    }

    @Override
    public final void onPurchases(BillingResult result, List<Purchase> purchases) {
        Activity activity = GooglePlayBilling.getActivity(billing);
        if (result.responseCode != 0) {
            String message = BillingResponseMessages.getResponseMessage(result.responseCode);
            activity.runOnUiThread(new QueryPurchasesFailedTask(billing, result, message));
            return;
        }
        ArrayList<String> productTypes = new ArrayList<>();
        ArrayList<String> purchaseTokens = new ArrayList<>();
        ArrayList<Long> purchaseTimes = new ArrayList<>();
        ArrayList<String> orderIds = new ArrayList<>();
        ArrayList<Integer> purchaseStates = new ArrayList<>();
        // Each pass adds exactly one value to every list, so index i of each list describes the
        // same purchase.
        for (Purchase purchase : purchases) {
            JSONObject json = purchase.parsedJson;
            // Only the first product of each purchase is taken.
            productIds.add(purchase.getProducts().get(0));
            productTypes.add(json.optString("productType"));
            // The "token" key wins; "purchaseToken" is used only when "token" is absent, and ""
            // when both are.
            purchaseTokens.add(json.optString("token", json.optString("purchaseToken")));
            purchaseTimes.add(json.optLong("purchaseTime"));
            orderIds.add(json.optString("orderId"));
            // Raw state 4 is pending (2), everything else purchased (1), as GotPurchase reports it.
            purchaseStates.add(json.optInt("purchaseState", 1) == 4 ? 2 : 1);
        }
        activity.runOnUiThread(new QueryPurchasesTask(billing, productIds, productTypes, purchaseTokens,
                purchaseTimes, orderIds, purchaseStates, purchases));
    }
}
