/*
 * Collects the offer tokens of one product's details and reports them to GooglePlayBilling,
 * posting each outcome to the activity's UI thread. In-app products get an error task,
 * subscriptions get a GotOfferTokensTask with the tokens, and any exception while collecting posts
 * a GetOfferTokensExceptionTask.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.ProductType;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsHandler implements Runnable {
    private final GooglePlayBilling billing;
    private final Object productDetails;

    public ProductDetailsHandler(GooglePlayBilling billing, Object productDetails) {
        this.billing = billing;
        this.productDetails = productDetails;
    }

    @Override
    public final void run() {
        // The record must be a ProductDetails; any other type throws ClassCastException
        // here, outside the try.
        ProductDetails details = (ProductDetails) this.productDetails;
        // The type match ignores case; a match ends the run after posting the in-app error, and no
        // tokens are read.
        if (details.productType.equalsIgnoreCase(ProductType.InApp.toUnderlyingValue())) {
            GooglePlayBilling.getActivity(billing).runOnUiThread(new GetOfferTokensInAppTask(billing));
            return;
        }
        ArrayList offerTokens = new ArrayList<>();
        // An exception part way through, such as a null offer list, discards the tokens collected
        // so far and posts only the error.
        try {
            List items = details.subscriptionOfferDetails;
            for (int i = 0; i < items.size(); i++) {
                // Tokens follow offer order: offers [A, B] give [A's token, B's token].
                offerTokens.add(((ProductDetails.SubscriptionOfferDetails) items.get(i)).offerToken);
            }
            GooglePlayBilling.getActivity(billing).runOnUiThread(new GotOfferTokensTask(billing, offerTokens));
        } catch (Exception e) {
            GooglePlayBilling.getActivity(billing).runOnUiThread(new GetOfferTokensExceptionTask(billing, e));
        }
    }
}
