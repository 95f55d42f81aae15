package com.rentenor.googleplaybilling.repacked;

import android.content.Context;

/**
 * The settings that the component reads to pick and make its billing client.
 */
public final class BillingClientBuilder {
    public final Context context;
    /**
     * Only the context is fixed at construction; the other fields stay null or false until
     * assigned directly.
     */
    public PurchasesUpdatedHandler purchasesUpdatedListener;
    public PendingPurchasesParams pendingPurchasesParams;
    public boolean enableAlternativeBillingOnly;
    public UserChoiceBillingHandler userChoiceBillingListener;
    public BillingCallbacks callbacks;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }
}
