package com.rentenor.googleplaybilling.repacked;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A product that the store sells, parsed from the store's product JSON; subscriptionOfferDetails is
 * null for an in-app product.
 */
public final class ProductDetails {
    public final String productId;
    public final String productType;
    public final String title;
    public final String description;
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /**
     * Throws JSONException when the text is not an object or lacks productId or type. Every other
     * field falls back to an empty value or null.
     */
    public ProductDetails(String json) throws JSONException {
        JSONObject parsedJson = new JSONObject(json);
        productId = parsedJson.getString("productId");
        productType = parsedJson.getString("type");
        // optString gives an empty string for a missing title or description, never null.
        title = parsedJson.optString("title");
        description = parsedJson.optString("description");
        // A missing or non-object one-time offer leaves the field null, as it is for a
        // subscription.
        JSONObject oneTime = parsedJson.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray offers = parsedJson.optJSONArray("subscriptionOfferDetails");
        // A missing array keeps the field null, which is what makes GetOfferTagsTask fail for an
        // in-app product. A present but empty array gives an empty list instead, so the tags come
        // back empty rather than failing.
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                // Each element must be an object; otherwise getJSONObject throws and the whole
                // product fails to parse.
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    /**
     * The one-time offer of an in-app product, or null when the product has none.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    /**
     * The formatted price and currency of an in-app product's one-time offer.
     */
    public static final class OneTimePurchaseOfferDetails {
        public final String price;
        public final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(JSONObject json) {
            // The JSON key is formattedPrice, not price. A missing key gives an empty string.
            price = json.optString("formattedPrice");
            priceCurrencyCode = json.optString("priceCurrencyCode");
        }
    }

    /**
     * One offer of a subscription: its base plan, offer id (null for a plain base plan), tags,
     * token and pricing phases.
     */
    public static final class SubscriptionOfferDetails {
        public final String basePlanId;
        public final String offerId;
        public final String offerToken;
        public final List<String> offerTags;
        public final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            // A missing base plan id gives an empty string, not null.
            basePlanId = json.optString("basePlanId");
            // The default is null rather than an empty string, so a plain base plan can be
            // recognised by offerId being null.
            offerId = json.optString("offerId", null);
            // The token is read from the offerIdToken key, not from offerToken.
            offerToken = json.optString("offerIdToken");
            offerTags = new ArrayList<>();
            JSONArray tags = json.optJSONArray("offerTags");
            // Missing tags give an empty list, never null, so callers can iterate without a check.
            if (tags != null) {
                for (int i = 0; i < tags.length(); i++) {
                    offerTags.add(tags.getString(i));
                }
            }
            // A missing pricingPhases array gives an empty phase list, not null.
            pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
        }
    }

    /**
     * The pricing phases of a subscription offer, in the order the store gives them.
     */
    public static final class PricingPhases {
        public final List<PricingPhase> pricingPhaseList;

        /**
         * A null array is accepted and produces no phases.
         */
        PricingPhases(JSONArray phases) throws JSONException {
            pricingPhaseList = new ArrayList<>();
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    pricingPhaseList.add(new PricingPhase(phases.getJSONObject(i)));
                }
            }
        }
    }

    /**
     * One pricing phase: its formatted price and currency.
     */
    public static final class PricingPhase {
        public final String price;
        public final String priceCurrencyCode;

        PricingPhase(JSONObject json) {
            price = json.optString("formattedPrice");
            priceCurrencyCode = json.optString("priceCurrencyCode");
        }
    }
}
