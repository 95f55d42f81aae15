package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable, run on its own thread, that collects a subscription's offer ids, one per offer and
 * null for a plain base plan, and posts them to the UI thread.
 */
public final class GetOfferIdsTask implements Runnable {
    private final GooglePlayBilling billing;
    private final Object productDetails;

    public GetOfferIdsTask(GooglePlayBilling billing, Object productDetails) {
        this.billing = billing;
        this.productDetails = productDetails;
    }

    @Override
    public final void run() {
        Activity activity = GooglePlayBilling.getActivity(billing);
        ArrayList offerIds = new ArrayList<>();
        // An in-app product has no subscription offers; reading them throws, and the failure is
        // reported instead of a list.
        try {
            // The cast is inside the try, so an object other than ProductDetails is reported
            // instead of ending the thread with an exception.
            List<ProductDetails.SubscriptionOfferDetails> offers =
                    ((ProductDetails) productDetails).subscriptionOfferDetails;
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                // A plain base plan adds null, keeping one entry per offer in list order, so
                // indexes line up with GetBasePlanIds for the same product.
                offerIds.add(offer.offerId);
            }
            activity.runOnUiThread(new GotOfferIdsTask(billing, offerIds));
        } catch (Exception e) {
            // Ids collected before the failure are dropped; only the exception is posted.
            activity.runOnUiThread(new GetOfferIdsExceptionTask(billing, e));
        }
    }
}
