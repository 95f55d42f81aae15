package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.List;

/**
 * Forwards the outcome of a purchase flow to the component on the UI thread: each purchase on a
 * zero response code, a cancel on code 1 (the user cancelled), a failure on any other code.
 */
public final class PurchasesUpdatedHandler implements PurchasesUpdatedCallback {
    private final GooglePlayBilling billing;

    public PurchasesUpdatedHandler(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Activity activity = GooglePlayBilling.getActivity(billing);
        if (result.responseCode == 0) {
            // A zero code may come without purchases; then no event is raised.
            if (purchases != null) {
                // One task is posted per purchase, in list order, so the component sees one event
                // per purchase in that order.
                for (Purchase purchase : purchases) {
                    activity.runOnUiThread(new PurchaseResultTask(billing, purchase));
                }
            }
        } else if (result.responseCode == 1) {
            // A cancel carries no code or message to the component.
            activity.runOnUiThread(() -> billing.PurchaseCancelled());
        } else {
            // Every other code, including any this class does not know, ends up here.
            String message = BillingResponseMessages.getResponseMessage(result.responseCode);
            activity.runOnUiThread(new PurchaseFailedTask(billing, result, message));
        }
    }
}
