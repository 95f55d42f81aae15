package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

/**
 * Forwards billing connection events to the component on the UI thread.
 */
public final class BillingConnectionListener implements BillingConnectionCallbacks {
    private GooglePlayBilling billing;

    public BillingConnectionListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onServiceDisconnected() {
        Activity activity = GooglePlayBilling.getActivity(this.billing);
        // The field is copied into a local so the lambda captures the current reference.
        GooglePlayBilling billing = this.billing;
        activity.runOnUiThread(() -> billing.BillingServiceDisconnect());
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        // Only a zero response code reports a connection; setup failures raise no event here.
        if (result.responseCode == 0) {
            Activity activity = GooglePlayBilling.getActivity(this.billing);
            GooglePlayBilling billing = this.billing;
            activity.runOnUiThread(() -> billing.BillingServiceConnected());
        }
    }
}
