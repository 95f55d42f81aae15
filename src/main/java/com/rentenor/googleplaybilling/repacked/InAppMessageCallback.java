package com.rentenor.googleplaybilling.repacked;

/**
 * Receives the result of showing in-app messages.
 */
public interface InAppMessageCallback {
    /**
     * This may be called off the UI thread; InAppMessageListener reposts the result there.
     */
    void onInAppMessageResponse(InAppMessageResult result);
}
