/*
 * Hands the country code from a billing configuration response to GooglePlayBilling's
 * GotBillingConfig event.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

public final class BillingConfigListener implements BillingConfigCallback {
    private final GooglePlayBilling billing;

    public BillingConfigListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onBillingConfig(BillingResult result, BillingConfigData configData) {
        // Only code 0 reaches the event; for other codes configData is not read and no callback is
        // made.
        if (result.responseCode == 0) {
            billing.GotBillingConfig(configData.countryCode);
        }
    }
}
