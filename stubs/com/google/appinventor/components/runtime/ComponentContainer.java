// Stand-in for App Inventor's runtime, which no registry serves: only what this project's components call.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;

public interface ComponentContainer {
    Activity $context();

    Form $form();

    /** Places a visible component's view on the screen. */
    void $add(View view);
}
