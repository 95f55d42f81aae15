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
        if (result.responseCode == 0) {
            // Only element 0 is delivered; an empty list on success throws
            // IndexOutOfBoundsException.
            ProductDetailsRecord details = (ProductDetailsRecord) productDetailsList.get(0);
            // The record itself is passed last, so later calls can reuse it.
            billing.GotProductDetails(details.title, details.description, details.subtitle,
                    ProductType.fromUnderlyingValue(details.productType), details.pricing,
                    GooglePlayBilling.getProductId(details), details);
            return;
        }
        // Both instances are discarded; the lookups are static calls.
        new ResponseMessages();
        String message = ResponseMessages.messageFor(result.responseCode);
        int responseCode = result.responseCode;
        new ResponseCodeMapper();
        billing.ProductDetailsResponseFailed(responseCode,
                Reason.fromUnderlyingValue(ResponseCodeMapper.toReasonValue(result.responseCode)), message);
    }
}
