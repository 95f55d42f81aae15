package com.rentenor.googleplaybilling.repacked;

import org.json.JSONObject;

/**
 * Receives the details of a user's choice of alternative billing, as the store's JSON.
 */
public interface UserChoiceBillingCallback {
    /**
     * The handler reads each value by its own key, so the JSON may lack any of them.
     */
    void onUserSelectedAlternativeBilling(JSONObject details);
}
