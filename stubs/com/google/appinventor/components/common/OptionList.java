// Stand-in for App Inventor's runtime, which no registry serves: only what this project's components call.
package com.google.appinventor.components.common;

/** A designer dropdown's choices; each choice stands for the value that blocks receive. */
public interface OptionList<T> {
    T toUnderlyingValue();
}
