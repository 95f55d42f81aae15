package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

/**
 * Runnable answering Acknowledge for a purchase that is already acknowledged: nothing is sent to the
 * store, and AcknowledgeSuccess carries the message in place of a purchase token.
 */
public final class AcknowledgeSuccessTask implements Runnable {
    private final GooglePlayBilling billing;

    public AcknowledgeSuccessTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Handlers get this text where a token normally arrives, so telling the two apart needs a
        // string comparison.
        billing.AcknowledgeSuccess("purchase is already acknowledged!");
    }
}
