/*
 * Runnable that forwards an in-app message result's purchase token and response code to
 * GooglePlayBilling's InAppMessageResponse event.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

final class InAppMessageTask implements Runnable {
    private final GooglePlayBilling billing;
    private final InAppMessageResult result;

    InAppMessageTask(GooglePlayBilling billing, InAppMessageResult result) {
        this.billing = billing;
        this.result = result;
    }

    @Override
    public final void run() {
        // Both fields are read only when run, not at construction.
        billing.InAppMessageResponse(result.purchaseToken, result.responseCode);
    }
}
