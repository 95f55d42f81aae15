/*
 * Names the block that an error or flow event belongs to, with each underlying value equal to the
 * constant's own name, so fromUnderlyingValue("Consume") returns Consume as valueOf would, except
 * that an unknown name gives null instead of throwing.
 */
package com.rentenor.googleplaybilling.helpers;

import com.google.appinventor.components.common.OptionList;

import java.util.HashMap;
import java.util.Map;

/**
 * Options naming the block that an error or flow event reports under; each value is the block's
 * own name.
 */
public enum FunctionName implements OptionList<String> {

    GetProductDetails("GetProductDetails"),
    GetMultipleProductDetails("GetMultipleProductDetails"),
    GetOfferIds("GetOfferIds"),
    GetOfferTags("GetOfferTags"),
    GetOfferTokens("GetOfferTokens"),
    GetBasePlanIds("GetBasePlanIds"),
    LaunchBillingFlow("LaunchBillingFlow"),
    LaunchBillingFlowWith("LaunchBillingFlowWith"),
    LaunchBundleBillingFlow("LaunchBundleBillingFlow"),
    LaunchSubscriptionUpdateFlow("LaunchSubscriptionUpdateFlow"),
    Acknowledge("Acknowledge"),
    AcknowledgeWith("AcknowledgeWith"),
    Consume("Consume"),
    ConsumeWith("ConsumeWith"),
    QueryPurchases("QueryPurchases"),
    GetPurchasesHistory("GetPurchasesHistory"),
    GetPurchaseDetails("GetPurchaseDetails"),
    ShowInAppMessages("ShowInAppMessages");

    private String name;


    FunctionName(String name) {
        this.name = name;
    }


    @Override
    public String toUnderlyingValue() {
        return name;
    }


    private static final Map<String, FunctionName> lookup = new HashMap<>();

    static {
        // Filled in declaration order once all constants exist; the not-ready, invalid and
        // exception tasks look names up here, so "AcknowledgeWith" yields AcknowledgeWith, and a
        // misspelt name would hand null to BillingServiceError.
        for (FunctionName f : values()) {
            lookup.put(f.toUnderlyingValue(), f);
        }
    }


    public static FunctionName fromUnderlyingValue(String value) {
        // Returns null for a name that no constant holds.
        return lookup.get(value);
    }

}
