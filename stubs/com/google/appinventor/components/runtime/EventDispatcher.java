// Stand-in for App Inventor's runtime, which no registry serves: only what this project's components call.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** Hands an event to the component's screen, named after the component's class. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        return component.getDispatchDelegate().dispatchEvent(component,
                component.getClass().getSimpleName(), eventName, args);
    }
}
