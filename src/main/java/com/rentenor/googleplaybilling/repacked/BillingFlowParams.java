package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * A billing flow: its products, the personalized-price flag and the subscription update params
 * (null when the flow updates no subscription).
 */
public final class BillingFlowParams {
    public final List<BillingFlowProductParams> productDetailsParamsList;
    public final boolean isOfferPersonalized;
    public final SubscriptionUpdateParams subscriptionUpdateParams;

    public BillingFlowParams(List<BillingFlowProductParams> productDetailsParamsList, boolean isOfferPersonalized,
                             SubscriptionUpdateParams subscriptionUpdateParams) {
        // The list is stored as given, not copied, so later changes to it show through this
        // object; it is never checked for null or empty.
        this.productDetailsParamsList = productDetailsParamsList;
        this.isOfferPersonalized = isOfferPersonalized;
        this.subscriptionUpdateParams = subscriptionUpdateParams;
    }
}
