package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import org.json.JSONObject;

/**
 * Forwards a user's choice of alternative billing to the component on the UI thread, each of the
 * event's values read from the details JSON under its own name; an absent one is empty.
 */
public final class UserChoiceBillingHandler implements UserChoiceBillingCallback {
    private final GooglePlayBilling billing;

    public UserChoiceBillingHandler(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onUserSelectedAlternativeBilling(JSONObject details) {
        // Every value is read before posting, so the UI-thread lambda captures plain strings, not
        // the JSON.
        String token = details.optString("externalTransactionToken");
        String replacementAccountInfo = details.optString("externalTransactionReplacementAccountInfo");
        String originalUrl = details.optString("externalTransactionOriginalUrl");
        String profileId = details.optString("obfuscatedExternalProfileId");
        String billingDetailsToken = details.optString("developerProvidedBillingDetailsToken");
        String furtherInfo = details.optString("externalTransactionTokenFurtherInfo");
        // The arguments keep this order: token, replacement account info, original URL, profile
        // id, billing details token, further info. Swapping two reads would silently swap those
        // event values.
        GooglePlayBilling.getActivity(billing).runOnUiThread(() -> billing.UserSelectedAlternativeBilling(token,
                replacementAccountInfo, originalUrl, profileId, billingDetailsToken, furtherInfo));
    }
}
