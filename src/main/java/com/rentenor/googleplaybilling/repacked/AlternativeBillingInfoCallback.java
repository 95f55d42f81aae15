package com.rentenor.googleplaybilling.repacked;

/**
 * Receives the result of the alternative-billing-only information dialog.
 */
public interface AlternativeBillingInfoCallback {
    /**
     * The result carries only a response code; zero means success.
     */
    void onInfoDialogShown(BillingResult result);
}
