package com.rentenor.googleplaybilling.repacked;

/**
 * Extra callbacks of the billing client; the component sets none.
 */
public final class BillingCallbacks {
}
