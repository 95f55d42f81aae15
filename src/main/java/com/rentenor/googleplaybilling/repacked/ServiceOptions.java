package com.rentenor.googleplaybilling.repacked;

/**
 * Options of the billing service connection; the component sets none.
 */
public final class ServiceOptions {
}
