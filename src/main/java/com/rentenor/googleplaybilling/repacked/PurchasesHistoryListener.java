/*
 * Builds the lists on the thread the callback arrives on and reaches the component only through
 * runOnUiThread, handing the lists over whole. Each purchase adds to all seven lists in one pass,
 * so index i names the same purchase in every list.
 */
package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the purchase history into GotPurchasesHistory's seven parallel lists, one entry per
 * purchase, and hands them to GotPurchasesHistoryTask on the UI thread; a non-zero code is reported
 * as a failure.
 */
public final class PurchasesHistoryListener implements PurchaseHistoryCallback {
    private final GooglePlayBilling billing;

    public PurchasesHistoryListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onPurchaseHistory(BillingResult result, List<Purchase> purchases) {
        Activity activity = GooglePlayBilling.getActivity(billing);
        if (result.responseCode != 0) {
            // The text is looked up from the code alone, and the return means no partial lists are
            // ever sent.
            String message = BillingResponseMessages.getResponseMessage(result.responseCode);
            activity.runOnUiThread(new PurchasesHistoryFailedTask(billing, result, message));
            return;
        }
        ArrayList<String> products = new ArrayList<>();
        ArrayList<String> productTypes = new ArrayList<>();
        ArrayList<String> purchaseTokens = new ArrayList<>();
        ArrayList<Long> purchaseTimes = new ArrayList<>();
        ArrayList<String> orderIds = new ArrayList<>();
        ArrayList<Integer> purchaseStates = new ArrayList<>();
        ArrayList<Integer> responseCodes = new ArrayList<>();
        for (Purchase purchase : purchases) {
            JSONObject json = purchase.parsedJson;
            // Only the first product id of a multi-product purchase is kept.
            products.add(purchase.getProducts().get(0));
            productTypes.add(json.optString("productType"));
            // Prefers the "token" key and falls back to "purchaseToken", giving an empty string
            // when both are absent.
            purchaseTokens.add(json.optString("token", json.optString("purchaseToken")));
            purchaseTimes.add(json.optLong("purchaseTime"));
            orderIds.add(json.optString("orderId"));
            // Raw state 4 is pending (2), everything else purchased (1), as GotPurchase reports it.
            purchaseStates.add(json.optInt("purchaseState", 1) == 4 ? 2 : 1);
            // The same code, zero here, is repeated once per purchase so this list lines up with
            // the others.
            responseCodes.add(result.responseCode);
        }
        activity.runOnUiThread(new GotPurchasesHistoryTask(billing, products, productTypes, purchaseTokens,
                purchaseTimes, orderIds, purchaseStates, responseCodes));
    }
}
