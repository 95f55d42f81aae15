package com.rentenor.googleplaybilling.helpers;

import com.google.appinventor.components.common.OptionList;

import java.util.HashMap;
import java.util.Map;

/**
 * Designer options for ProductType; the values are the store's product type strings.
 */
public enum ProductType implements OptionList<String> {

    InApp("inapp"),
    Subs("subs");

    private String type;


    ProductType(String type) {
        this.type = type;
    }


    @Override
    public String toUnderlyingValue() {
        return type;
    }


    /**
     * Only two entries; a lookup with "INAPP" or "Subs" misses, as matching is case-sensitive.
     */
    private static final Map<String, ProductType> lookup = new HashMap<>();

    static {
        for (ProductType t : values()) {
            lookup.put(t.toUnderlyingValue(), t);
        }
    }


    public static ProductType fromUnderlyingValue(String value) {
        // Returns null for any value other than "inapp" or "subs".
        return lookup.get(value);
    }

}
