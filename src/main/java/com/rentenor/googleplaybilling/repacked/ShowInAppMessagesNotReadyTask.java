package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable reporting an in-app messages request made before the client was ready, under
 * ShowInAppMessages.
 */
public final class ShowInAppMessagesNotReadyTask implements Runnable {
    private final GooglePlayBilling billing;

    public ShowInAppMessagesNotReadyTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Reported under the ShowInAppMessages function name. The message text is the same as in
        // the other not-ready reports.
        billing.BillingServiceError(FunctionName.fromUnderlyingValue("ShowInAppMessages"),
                "Billing Client is not ready");
    }
}
