package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

/**
 * Runnable answering Consume for a purchase that is already acknowledged: nothing is sent to the
 * store, and ConsumeSuccess carries the message in place of a purchase token.
 */
public final class ConsumeSuccessTask implements Runnable {
    private final GooglePlayBilling billing;

    public ConsumeSuccessTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        // Handlers get this text where a token normally arrives, so telling them apart needs a
        // string comparison.
        billing.ConsumeSuccess("purchase is already consumed!");
    }
}
