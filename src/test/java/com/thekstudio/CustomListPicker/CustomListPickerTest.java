/*
 * Drives CustomListPicker under Robolectric on a real Form activity. Each test opens one of its
 * three dialogs (searchable list, single choice or multiple choice), taps rows and buttons through
 * the Android views, then checks the events the screen received and the picker's Selection state.
 * setUp builds a fresh Screen and picker for every test, so recorded events never carry over. The
 * helpers reach into the latest dialog by child index, so they rely on the search box being child
 * 0 and the list child 1 of the dialog's content layout. Row styling is checked by asking the
 * adapter to build row 0 again after each property change.
 */
package com.thekstudio.CustomListPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CustomListPickerTest {

    /** A screen that records every event it receives as name[args]. */
    public static class Screen extends Form {
        final List<String> events = new ArrayList<>();

        /**
         * Returning true reports the event as handled; each entry is the event name followed by
         * its argument list, so AfterPicking with "fruit" and 1 is stored as "AfterPicking[fruit,
         * 1]", the exact text the assertions compare against.
         */
        @Override
        public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
            events.add(eventName + Arrays.asList(args));
            return true;
        }
    }

    /**
     * Index assertions refer to positions in this list: the searchable picker reports Banana as 1,
     * while the single and multi pickers report Cherry as 3.
     */
    private static final YailList FRUIT = YailList.makeList(Arrays.asList("Apple", "Banana", "Cherry"));
    private Screen screen;
    private CustomListPicker picker;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the Form is ready before
        // the picker is built on it.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        picker = new CustomListPicker(screen);
    }

    @Test
    public void tapPicksRowAndClosesDialog() {
        picker.ShowPicker(FRUIT, "fruit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Position 1 is Banana; the AfterPicking argument is that same zero-based position, while
        // Selection gives the row text.
        pickerList(dialog).performItemClick(null, 1, 1);
        assertEquals(List.of("AfterPicking[fruit, 1]"), screen.events);
        assertEquals("Banana", picker.Selection());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapAfterSearchPicksFilteredRow() throws Exception {
        picker.ShowPicker(FRUIT, "fruit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = pickerList(dialog);
        ((EditText) content(dialog).getChildAt(0)).setText("ch");
        // The filter runs on its own thread and posts its result to the main looper.
        for (int i = 0; i < 200 && list.getAdapter().getCount() != 1; i++) {
            // The wait stops as soon as the adapter shows one row, or after 200 rounds of 10 ms,
            // about two seconds, so a stuck filter makes the assertions fail instead of hanging
            // the test.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After typing "ch" only Cherry remains, at position 0, yet the event carries 2, its
        // zero-based index in the full FRUIT list, so the picker maps a filtered row back to the
        // unfiltered list.
        list.performItemClick(null, 0, 0);
        assertEquals(List.of("AfterPicking[fruit, 2]"), screen.events);
        assertEquals("Cherry", picker.Selection());
    }

    @Test
    public void singlePickerConfirmsTappedRow() {
        picker.ShowSinglePicker(FRUIT, "one");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Cherry sits at position 2, and the event sent on confirming carries 3, so this picker's
        // index is one-based.
        dialog.getListView().performItemClick(null, 2, 2);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("AfterSinglePicking[one, 3]"), screen.events);
        assertEquals("Cherry", picker.Selection());
        assertEquals(3, picker.SelectionIndex());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singlePickerCancelled() {
        picker.ShowSinglePicker(FRUIT, "one");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling with no row chosen sends an event with no arguments.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("SinglePickerCancelled[]"), screen.events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singlePickerConfirmedWithoutChoiceSendsNothing() {
        picker.ShowSinglePicker(FRUIT, "one");
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.events.isEmpty());
        assertEquals("", picker.Selection());
    }

    @Test
    public void multiPickerConfirmsCheckedRows() {
        picker.ShowMultiPicker(FRUIT);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Positions 0 and 2 are checked; confirming reports their texts and their one-based
        // indexes 1 and 3 as two separate lists.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getListView().performItemClick(null, 2, 2);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("AfterMultiPicking[[Apple, Cherry], [1, 3]]"), screen.events);
    }

    @Test
    public void multiPickerCancelled() {
        picker.ShowMultiPicker(FRUIT);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("MultiPickerCancelled[]"), screen.events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowsTakeColorSizeHeightAndTypeface() throws Exception {
        // The font file must be reachable through the activity's assets before FontTypeface can
        // load it.
        addTestAssets();
        picker.ShowPicker(FRUIT, "fruit");
        // Defaults before any styling: white text, rows as tall as their content, and the default
        // typeface.
        TextView row = row();
        assertEquals(Color.WHITE, row.getCurrentTextColor());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.getLayoutParams().height);
        assertSame(Typeface.DEFAULT, row.getTypeface());

        picker.TextColor(Color.RED);
        picker.TextSize(20);
        picker.ItemHeight(5);
        picker.FontTypeface("font.ttf");
        // The row is fetched again after the property changes, so each check sees the styling
        // current at that moment.
        row = row();
        assertEquals(Color.RED, row.getCurrentTextColor());
        assertEquals(19.99f, row.getTextSize(), 0.001f);
        // Item height is scaled by ten: 5 gives 50 px and a fractional 2.5 gives 25 px.
        assertEquals(50, row.getLayoutParams().height);
        picker.ItemHeight(2.5f);
        assertEquals(25, row().getLayoutParams().height);
        assertNotSame(Typeface.DEFAULT, row.getTypeface());

        // An empty font path brings back the default typeface.
        picker.FontTypeface("");
        assertSame(Typeface.DEFAULT, row().getTypeface());
    }

    private static ViewGroup content(Dialog dialog) {
        // android.R.id.content holds the dialog's own layout as its first child.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ListView pickerList(Dialog dialog) {
        // Child 1 is the list; child 0 is the search box that the filter test types into.
        return (ListView) content(dialog).getChildAt(1);
    }

    private TextView row() {
        ListView list = pickerList(ShadowDialog.getLatestDialog());
        // Passing no convertView asks the adapter to build row 0 anew, so the row reflects the
        // properties set so far.
        return (TextView) list.getAdapter().getView(0, null, list);
    }

    private static void click(AlertDialog dialog, int button) {
        // Idling the main looper runs the work the click posts, such as the handlers and the
        // dismissal, which the event and isShowing assertions depend on.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric 4.18 reads app assets only from a resource apk, which this build does not make:
     * hand the app's AssetManager a zip holding src/test/assets, as an apk holds its assets.
     */
    private void addTestAssets() throws Exception {
        // deleteOnExit removes the temporary zip when the JVM exits.
        File zip = File.createTempFile("assets", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry is placed under assets/ as in an apk, so the font opens by the plain name
            // font.ttf.
            out.putNextEntry(new ZipEntry("assets/font.ttf"));
            out.write(Files.readAllBytes(Paths.get("src/test/assets/font.ttf")));
        }
        // addAssetPath is a hidden AssetManager method, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(screen.getAssets(), "addAssetPath",
                ClassParameter.from(String.class, zip.getPath()));
    }
}
