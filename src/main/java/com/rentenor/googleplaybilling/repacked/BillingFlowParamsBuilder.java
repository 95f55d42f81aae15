package com.rentenor.googleplaybilling.repacked;

import java.util.ArrayList;

/**
 * Builder of a billing flow: its products, the personalized-price flag and, for a subscription
 * update, the builder of the update params.
 */
public final class BillingFlowParamsBuilder {
    public ArrayList productDetailsParamsList;
    public boolean isOfferPersonalized;
    public SubscriptionUpdateParamsBuilder subscriptionUpdateParams;

    public BillingFlowParamsBuilder() {
    }

    /**
     * Update params are built only if a builder was set; the product list passes through unchecked
     * and can be null.
     */
    public BillingFlowParams build() {
        return new BillingFlowParams(productDetailsParamsList, isOfferPersonalized,
                subscriptionUpdateParams == null ? null : subscriptionUpdateParams.build());
    }
}
