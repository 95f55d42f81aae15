// Stand-in for App Inventor's runtime, which no registry serves: only what this project's components call.
package com.google.appinventor.components.runtime;

public interface Component {
    /** The screen that this component's events go to. */
    Form getDispatchDelegate();
}
