package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

/**
 * Reports on the UI thread whether alternative billing only is available: true on a zero response
 * code, false for any other.
 */
public final class CheckAlternativeBillingListener implements AlternativeBillingAvailabilityCallback {
    private final GooglePlayBilling billing;

    public CheckAlternativeBillingListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onAvailability(BillingResult result) {
        // Every nonzero code, including a timeout or network error, reports false, so a failed
        // check looks the same as unavailable.
        boolean isAvailable = result.responseCode == 0;
        GooglePlayBilling.getActivity(billing).runOnUiThread(
                () -> billing.AlternativeBillingOnlyAvailability(isAvailable));
    }
}
