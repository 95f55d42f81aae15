/*
 * Turns billing-service connection callbacks into GooglePlayBilling events, posting each one onto
 * the UI thread of the activity returned by GooglePlayBilling.getActivity.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

public final class BillingConnectionListener implements BillingConnectionCallbacks {
    private GooglePlayBilling billing;

    public BillingConnectionListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onServiceDisconnected() {
        // A disconnect is always reported, with no result to check.
        GooglePlayBilling.getActivity(billing).runOnUiThread(() -> billing.BillingServiceDisconnect());
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        // A setup result other than 0 raises no event.
        if (result.responseCode == 0) {
            GooglePlayBilling.getActivity(billing).runOnUiThread(() -> billing.BillingServiceConnected());
        }
    }
}
