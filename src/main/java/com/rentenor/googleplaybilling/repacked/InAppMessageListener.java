package com.rentenor.googleplaybilling.repacked;

import com.rentenor.googleplaybilling.GooglePlayBilling;

/**
 * Hands the in-app message result to InAppMessageTask on the UI thread, whatever its code.
 */
public final class InAppMessageListener implements InAppMessageCallback {
    private final GooglePlayBilling billing;

    public InAppMessageListener(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public final void onInAppMessageResponse(InAppMessageResult result) {
        // The activity is looked up at call time, so the task goes to whichever activity the
        // component holds then.
        GooglePlayBilling.getActivity(billing).runOnUiThread(new InAppMessageTask(billing, result));
    }
}
