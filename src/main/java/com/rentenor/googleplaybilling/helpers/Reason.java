package com.rentenor.googleplaybilling.helpers;

import com.google.appinventor.components.common.OptionList;

import java.util.HashMap;
import java.util.Map;

/**
 * Options naming the reason behind a billing response code; ResponseCodeMapper.toReasonValue
 * turns a code into one of these values.
 */
public enum Reason implements OptionList<String> {

    /**
     * Each value must equal a string that ResponseCodeMapper.toReasonValue can return; the failure
     * tasks look it up here and pass null on a mismatch.
     */
    ServiceTimeout("ServiceTimeout"),
    FeatureNotSupported("FeatureNotSupported"),
    ServiceDisconnected("ServiceDisconnected"),
    Ok("Ok"),
    UserCanceled("UserCanceled"),
    ServiceUnavailable("ServiceUnavailable"),
    BillingUnavailable("BillingUnavailable"),
    ItemUnavailable("ItemUnavailable"),
    DeveloperError("DeveloperError"),
    Error("Error"),
    ItemAlreadyOwned("ItemAlreadyOwned"),
    ItemNotOwned("ItemNotOwned"),
    NetworkError("NetworkError");

    private String reason;


    Reason(String reason) {
        this.reason = reason;
    }


    @Override
    public String toUnderlyingValue() {
        return reason;
    }


    /**
     * Filled once at class load and only read afterward, so lookups from any thread see the same
     * entries.
     */
    private static final Map<String, Reason> lookup = new HashMap<>();

    static {
        for (Reason r : values()) {
            lookup.put(r.toUnderlyingValue(), r);
        }
    }


    public static Reason fromUnderlyingValue(String value) {
        // Returns null for a value that no constant holds.
        return lookup.get(value);
    }

}
