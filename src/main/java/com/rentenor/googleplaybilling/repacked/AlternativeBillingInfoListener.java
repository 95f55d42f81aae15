/*
 * Forwards the result of an alternative-billing info dialog to GooglePlayBilling, raising its
 * AlternativeBillingOnlyInfoDialogShowed event only when the result code is 0.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

public final class AlternativeBillingInfoListener implements AlternativeBillingInfoCallback {
    private final GooglePlayBilling billing;

    public AlternativeBillingInfoListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onInfoDialogShown(BillingResult result) {
        // Any nonzero code is dropped without an event.
        if (result.responseCode == 0) {
            billing.AlternativeBillingOnlyInfoDialogShowed();
        }
    }
}
