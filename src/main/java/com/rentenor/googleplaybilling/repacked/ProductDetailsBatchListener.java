package com.rentenor.googleplaybilling.repacked;

import android.app.Activity;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.ProductType;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the answer to a multi-product details query into GotMultipleProductDetails's seven
 * parallel lists, one entry per product the store returned, in the order the ids were requested; a
 * non-zero code is reported through ProductDetailsFailedTask.
 */
public final class ProductDetailsBatchListener implements ProductDetailsCallback {
    private final GooglePlayBilling billing;
    private final ArrayList<String> titles;
    private final ArrayList<String> descriptions;
    private final ArrayList<String> prices;
    private final ArrayList<String> currencyCodes;
    private final ArrayList<String> requestedIds;
    private final ArrayList<String> offerTokens;

    /**
     * Only the lists that the event shows are kept; the component's other accumulators stay empty.
     */
    public ProductDetailsBatchListener(GooglePlayBilling billing, ArrayList<String> basePlanIds,
            ArrayList<String> titles, ArrayList<String> descriptions, ArrayList<String> prices,
            ArrayList<String> priceAmounts, ArrayList<String> currencyCodes, ArrayList<String> billingPeriods,
            ArrayList<String> requestedIds, ArrayList<String> offerIds, ArrayList<String> offerTags,
            ArrayList<String> offerTokens, ArrayList<String> pricingPhases, ArrayList<String> recurrenceModes,
            ArrayList<String> billingCycleCounts, ArrayList<String> installmentIntervals) {
        this.billing = billing;
        // These lists are appended to in place and must be empty when passed. productIds and
        // productTypes start fresh on each call, and all the lists are matched by index.
        this.titles = titles;
        this.descriptions = descriptions;
        this.prices = prices;
        this.currencyCodes = currencyCodes;
        this.requestedIds = requestedIds;
        this.offerTokens = offerTokens;
    }

    @Override
    public final void onProductDetails(BillingResult result, List<ProductDetails> productDetailsList) {
        Activity activity = GooglePlayBilling.getActivity(billing);
        // A non-zero code returns before any list is touched, so the caller's lists stay as they
        // were.
        if (result.responseCode != 0) {
            activity.runOnUiThread(new ProductDetailsFailedTask(billing, result));
            return;
        }
        ArrayList<String> productIds = new ArrayList<>();
        ArrayList<ProductType> productTypes = new ArrayList<>();
        // A requested id that the store did not return gets no entry in any list.
        for (String productId : requestedIds) {
            for (ProductDetails details : productDetailsList) {
                if (details.productId.equals(productId)) {
                    productIds.add(details.productId);
                    productTypes.add(ProductType.fromUnderlyingValue(details.productType));
                    titles.add(details.title);
                    descriptions.add(details.description);
                    prices.add(GooglePlayBilling.getPrice(details));
                    currencyCodes.add(ProductDetailsResultTask.getCurrencyCode(details));
                    // The first offer's token, as GetOfferToken gives it; empty for an in-app product.
                    offerTokens.add(billing.GetOfferToken(details));
                    // Matching stops at the first hit, so a product the store returns twice still
                    // gets one entry per requested id. The search costs requested times returned
                    // comparisons.
                    break;
                }
            }
        }
        // The last five lists are the same objects the constructor received, now filled.
        activity.runOnUiThread(new GotMultipleProductDetailsTask(billing, productIds, productTypes, titles,
                descriptions, prices, currencyCodes, offerTokens));
    }
}
