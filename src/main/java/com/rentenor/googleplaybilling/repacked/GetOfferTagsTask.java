package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable, run on its own thread, that collects the tags of a subscription's offers, offer by
 * offer, and posts them to the UI thread.
 */
public final class GetOfferTagsTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Object productDetails;

    public GetOfferTagsTask(GooglePlayBilling billing, Object productDetails) {
        this.billing = billing;
        this.productDetails = productDetails;
    }

    @Override
    public final void run() {
        Activity activity = GooglePlayBilling.getActivity(billing);
        // Tags are flattened across offers in offer order, with no deduplication. For example,
        // offers tagged [a] and [a, b] give [a, a, b].
        ArrayList offerTags = new ArrayList<>();
        // An in-app product has no subscription offers; reading them throws, and the failure is
        // reported instead of a list.
        try {
            // If the object is not a ProductDetails, the cast throws here and the failure goes to
            // the same catch as a missing offer list.
            List<ProductDetails.SubscriptionOfferDetails> offers =
                    ((ProductDetails) productDetails).subscriptionOfferDetails;
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                offerTags.addAll(offer.offerTags);
            }
            // The list is posted only after every offer has been read, so the component never
            // receives a partial list.
            activity.runOnUiThread(new GotOfferTagsTask(billing, offerTags));
        } catch (Exception e) {
            activity.runOnUiThread(new GetOfferTagsExceptionTask(billing, e));
        }
    }
}
