package com.rentenor.googleplaybilling.repacked;

/**
 * Options of the billing client; the component sets none.
 */
public final class ClientOptions {
}
