/*
 * Works like the LaunchBillingFlow variant except for its LaunchBillingFlowWith tag, which lets
 * the component tell which of the two launch calls succeeded.
 */
package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;
import com.rentenor.googleplaybilling.helpers.FunctionName;

/**
 * Runnable telling the component that the billing flow launched, tagged LaunchBillingFlowWith.
 */
public final class LaunchBillingFlowWithLaunchedTask implements Runnable {
    private final GooglePlayBilling billing;

    public LaunchBillingFlowWithLaunchedTask(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        billing.BillingFlowLaunched(FunctionName.fromUnderlyingValue("LaunchBillingFlowWith"));
    }
}
