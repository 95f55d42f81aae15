package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.Reason;

/**
 * Runnable reporting a consumption that the store refused, with the product id, the raw code, a mapped
 * Reason and the caller's message.
 */
final class ConsumeFailedTask implements Runnable {
    private final GooglePlayBilling billing;
    private final String productId;
    private final BillingResult result;
    private final String message;

    /**
     * Built in the consume listeners and posted with runOnUiThread, so run happens on the UI
     * thread.
     */
    ConsumeFailedTask(GooglePlayBilling billing, String productId, BillingResult result, String message) {
        this.billing = billing;
        this.productId = productId;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        // The raw code always reaches ConsumeFailed; the Reason is null when the mapped string
        // matches no Reason constant.
        billing.ConsumeFailed(productId, result.responseCode,
                Reason.fromUnderlyingValue(ResponseCodeMapper.toReasonValue(result.responseCode)), message);
    }
}
