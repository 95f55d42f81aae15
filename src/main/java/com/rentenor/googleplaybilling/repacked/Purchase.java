package com.rentenor.googleplaybilling.repacked;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase as the store reports it: the purchase JSON text and its parsed object.
 */
public final class Purchase {
    public final String purchaseData;
    public final JSONObject parsedJson;

    /**
     * Throws JSONException when the text is not a JSON object. The raw text is kept as given.
     */
    public Purchase(String purchaseData) throws JSONException {
        this.purchaseData = purchaseData;
        this.parsedJson = new JSONObject(purchaseData);
    }

    /**
     * The purchased product ids: the "productIds" array, else the single "productId".
     */
    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        // productIds wins when both keys exist, so {"productIds":["a","b"],"productId":"c"} gives
        // [a, b]. With neither key the result is an empty list.
        JSONArray ids = parsedJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (parsedJson.has("productId")) {
            products.add(parsedJson.optString("productId"));
        }
        return products;
    }
}
