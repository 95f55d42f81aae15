package com.rentenor.googleplaybilling.repacked;

import com.google.appinventor.components.runtime.ComponentContainer;

/**
 * Logger made for the component with its container and tag; the component logs nothing through it.
 */
public final class ComponentLogger {
    public ComponentLogger(ComponentContainer container, String tag) {
    }
}
