package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.ProductType;
import com.rentenor.googleplaybilling.helpers.Reason;

import java.util.ArrayList;

/**
 * Runnable that delivers the first product on a zero response code and otherwise reports the
 * failure.
 */
final class ProductDetailsResultTask implements Runnable {
    private final GooglePlayBilling billing;
    private final BillingResult result;
    private final ArrayList productDetailsList;

    ProductDetailsResultTask(GooglePlayBilling billing, BillingResult result, ArrayList productDetailsList) {
        this.billing = billing;
        this.result = result;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public final void run() {
        // Only element 0 is delivered; an empty list on success (no such product) is reported as a
        // failure below, with the store's code.
        if (result.responseCode == 0 && !productDetailsList.isEmpty()) {
            ProductDetails details = (ProductDetails) productDetailsList.get(0);
            // The record itself is passed last, so later calls can reuse it.
            billing.GotProductDetails(details.productId, details.title, details.description,
                    ProductType.fromUnderlyingValue(details.productType), GooglePlayBilling.getPrice(details),
                    getCurrencyCode(details), details);
            return;
        }
        String message = BillingResponseMessages.getResponseMessage(result.responseCode);
        billing.ProductDetailsResponseFailed(result.responseCode,
                Reason.fromUnderlyingValue(ResponseCodeMapper.toReasonValue(result.responseCode)), message);
    }

    /**
     * Returns the currency code of the price that GooglePlayBilling.getPrice gives: the one-time
     * offer's for in-app products, the first pricing phase of the first offer's for subscriptions,
     * and an empty string where getPrice gives one.
     */
    static String getCurrencyCode(ProductDetails details) {
        String currencyCode = "";
        try {
            if (details.productType.equalsIgnoreCase(ProductType.InApp.toUnderlyingValue())) {
                currencyCode = details.getOneTimePurchaseOfferDetails().priceCurrencyCode;
            } else if (details.productType.equalsIgnoreCase(ProductType.Subs.toUnderlyingValue())) {
                currencyCode = details.subscriptionOfferDetails.get(0).pricingPhases.pricingPhaseList.get(0).priceCurrencyCode;
            }
        } catch (Exception ignored) {
        }
        return currencyCode;
    }
}
