package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

/**
 * Forwards the store's answer to consuming a purchase by token to the component on the UI thread; only the
 * token is known here, so a failure reports it in place of the product id.
 */
public final class ConsumeWithListener implements ConsumeCallback {
    private final GooglePlayBilling billing;

    public ConsumeWithListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onConsumed(BillingResult result, String purchaseToken) {
        Activity activity = GooglePlayBilling.getActivity(billing);
        if (result.responseCode == 0) {
            // Success reports the token passed back by the callback; this listener keeps no token
            // of its own.
            activity.runOnUiThread(() -> billing.ConsumeSuccess(purchaseToken));
        } else {
            String message = BillingResponseMessages.getResponseMessage(result.responseCode);
            // As in ConsumeListener, the token fills the product id slot of ConsumeFailed.
            activity.runOnUiThread(new ConsumeFailedTask(billing, purchaseToken, result, message));
        }
    }
}
