/*
 * Launches Screen1 under Robolectric, answers the size dialog it opens at start by choosing the
 * second item and confirming, then takes the activity through pause, stop and destroy.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the example screen under Robolectric: the user picks the second size and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        ActivityController<Screen1> screen = Robolectric.buildActivity(Screen1.class).setup();
        // Idling runs work posted during startup, so the dialog is in place before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sizes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(sizes).clickOnItem(1);
        sizes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.pause().stop().destroy();
        // The final idle runs any work queued during teardown before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
