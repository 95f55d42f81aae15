/*
 * Declares one no-argument method that returns a value as Object.
 */
package com.rentenor.googleplaybilling.repacked;

public interface ValueProvider {
    Object provideValue();
}
