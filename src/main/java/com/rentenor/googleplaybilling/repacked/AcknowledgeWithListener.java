package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

/**
 * Forwards the store's answer to acknowledging a purchase by token to the component on the UI
 * thread; only the token is known here, so a failure reports it in place of the product id.
 */
public final class AcknowledgeWithListener implements AcknowledgeCallback {
    private final GooglePlayBilling billing;
    private final String purchaseToken;

    public AcknowledgeWithListener(GooglePlayBilling billing, String purchaseToken) {
        this.billing = billing;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final void onAcknowledged(BillingResult result) {
        Activity activity = GooglePlayBilling.getActivity(billing);
        if (result.responseCode == 0) {
            // The caller's token is echoed back, since the store's result carries none.
            activity.runOnUiThread(() -> billing.AcknowledgeSuccess(purchaseToken));
        } else {
            String message = BillingResponseMessages.getResponseMessage(result.responseCode);
            // The token fills the product id slot of AcknowledgeFailed; handlers shared with
            // Acknowledge receive a token there.
            activity.runOnUiThread(new AcknowledgeFailedTask(billing, purchaseToken, result, message));
        }
    }
}
