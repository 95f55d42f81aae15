/*
 * Ties each feature option to its underlying string through toUnderlyingValue, and maps a string
 * back to its constant through a map that the static block fills once when the enum loads.
 */
package com.rentenor.googleplaybilling.helpers;

import com.google.appinventor.components.common.OptionList;

import java.util.HashMap;
import java.util.Map;

/**
 * Designer options for IsFeatureSupported; the values are the billing library's
 * BillingClient.FeatureType strings.
 */
public enum FeatureType implements OptionList<String> {

    AlternativeBillingOnly("jjj"),
    BillingConfig("ggg"),
    ExternalOffer("kkk"),
    IncludeSuspendedSubscriptions("nnn"),
    InAppMessaging("bbb"),
    PriceChangeConfirmation("priceChangeConfirmation"),
    ProductDetails("fff"),
    Subscriptions("subscriptions"),
    SubscriptionsUpdate("subscriptionsUpdate");

    private String feature;


    FeatureType(String feature) {
        this.feature = feature;
    }


    @Override
    public String toUnderlyingValue() {
        return feature;
    }


    private static final Map<String, FeatureType> lookup = new HashMap<>();

    static {
        // This runs after every constant is built, so values() is complete; if two constants held
        // the same string, the later one in declaration order would win the lookup.
        for (FeatureType f : values()) {
            lookup.put(f.toUnderlyingValue(), f);
        }
    }


    public static FeatureType fromUnderlyingValue(String value) {
        // Returns null for a feature string that no constant holds.
        return lookup.get(value);
    }

}
