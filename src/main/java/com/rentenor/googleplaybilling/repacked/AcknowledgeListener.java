package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import org.json.JSONObject;

/**
 * Forwards the store's answer to acknowledging a purchase to the component on the UI thread: the
 * purchase's token on success, its product id with the failure otherwise.
 */
public final class AcknowledgeListener implements AcknowledgeCallback {
    private final GooglePlayBilling billing;
    private final Purchase purchase;

    public AcknowledgeListener(GooglePlayBilling billing, Purchase purchase) {
        this.billing = billing;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledged(BillingResult result) {
        // Component events are raised on the UI thread, so both outcomes are posted there instead
        // of running on the callback's thread.
        Activity activity = GooglePlayBilling.getActivity(billing);
        if (result.responseCode == 0) {
            // Same token lookup as Acknowledge: "token" first, then "purchaseToken".
            JSONObject json = purchase.parsedJson;
            // When neither key is present, optString gives an empty string, and success is
            // reported with it.
            String purchaseToken = json.optString("token", json.optString("purchaseToken"));
            activity.runOnUiThread(() -> billing.AcknowledgeSuccess(purchaseToken));
        } else {
            String message = BillingResponseMessages.getResponseMessage(result.responseCode);
            // Only the first product id is reported, even for a purchase holding several products.
            activity.runOnUiThread(new AcknowledgeFailedTask(billing, purchase.getProducts().get(0), result, message));
        }
    }
}
