/*
 * Keeps one component's picker state and opens three kinds of dialog over a list of items. Each
 * Show call copies the blocks' list into items, stores the tag (except in ShowMultiPicker), builds
 * its dialog and hands this component to listeners in unnamed. Those listeners later read and
 * write the fields through the static accessors. The four designer properties only store values
 * here for those readers. Selection, SelectionIndex and the selected lists hold what the listeners
 * last wrote, so they keep a value across dialogs until it is overwritten.
 */
package com.thekstudio.CustomListPicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FilterTextWatcher;
import unnamed.ItemClickListener;
import unnamed.MultiChoiceListener;
import unnamed.MultiPickCancelListener;
import unnamed.MultiPickConfirmListener;
import unnamed.PickerItemAdapter;
import unnamed.SingleChoiceListener;
import unnamed.SinglePickCancelListener;
import unnamed.SinglePickConfirmListener;

/**
 * Picker dialogs for a list of items: a searchable list, a single-choice list and a multi-choice
 * list; the listeners in unnamed reach its state through the static accessors.
 */
@DesignerComponent(
    version = 1,
    category = ComponentCategory.EXTENSION,
    description = "Shows a list of items in a searchable, a single-choice or a multi-choice picker dialog.",
    nonVisible = true
)
@SimpleObject(external = true)
public class CustomListPicker extends AndroidNonvisibleComponent {

    /**
     * Taken from the container at construction; the listeners reach it through getPickerContext.
     */
    private final Context context;
    /**
     * Replaced by each Show call, so a listener of an earlier dialog that reads it through
     * getItems sees the latest list.
     */
    private List<Object> items;
    /**
     * ShowMultiPicker leaves this unchanged, so it still holds the tag of the last searchable or
     * single-choice picker.
     */
    private String tag;
    /**
     * Only ShowPicker sets this; the two AlertDialog pickers leave it holding the last searchable
     * dialog, or null if none was shown.
     */
    private Dialog dialog;
    /**
     * 0 matches the designer default &H00000000.
     */
    private int textColor = 0;
    private float textSize = 16;
    private float itemHeight = 0;
    private Typeface customTypeface;
    /**
     * Empty and 0 until a listener calls setSelection or setSelectionIndex.
     */
    private String selection = "";
    private int selectionIndex = 0;
    /**
     * Null until setSelectedItems or setSelectedIndices runs, and no Show call clears them.
     */
    private List<Object> selectedItems;
    private List<Object> selectedIndices;


    public CustomListPicker(ComponentContainer container) {
        super(container.$form());
        // Stored once here because every dialog and view below is built with it.
        context = container.$context();
    }


    @SimpleFunction(description = "Shows the items in a dialog with a search box; tapping one fires AfterPicking.")
    public void ShowPicker(YailList items, String tag) {
        // Copied into a fresh ArrayList, so the picker's list does not share storage with the
        // YailList the blocks hold.
        this.items = new ArrayList<>(Arrays.asList(items.toArray()));
        this.tag = tag;
        // The same adapter feeds the ListView, the search box's watcher and the click listener.
        PickerItemAdapter adapter = new PickerItemAdapter(this, context, this.items);
        EditText search = new EditText(context);
        search.addTextChangedListener(new FilterTextWatcher(adapter));
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickListener(this, adapter));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The search box is added first, so it sits above the list in the vertical layout.
        layout.addView(search);
        layout.addView(list);
        // A new Dialog is made on every call and the field is overwritten; the previous one is not
        // dismissed here.
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
    }


    @SimpleFunction(description = "Shows the items as a single-choice list with OK and Cancel.")
    public void ShowSinglePicker(YailList items, String tag) {
        this.items = new ArrayList<>(Arrays.asList(items.toArray()));
        this.tag = tag;
        // A one-element array, not an int, so both listeners share one mutable slot. It starts at
        // -1, the same value passed below as the initially checked row, which means no row is
        // checked.
        int[] selection = {-1};
        // The rows show items.toStringArray(), while this.items keeps the original objects.
        new AlertDialog.Builder(context)
            .setSingleChoiceItems(items.toStringArray(), -1, new SingleChoiceListener(selection))
            .setPositiveButton("OK", new SinglePickConfirmListener(this, selection))
            .setNegativeButton("Cancel", new SinglePickCancelListener(this))
            .show();
    }


    @SimpleFunction(description = "Shows the items as a multi-choice list with OK and Cancel.")
    public void ShowMultiPicker(YailList items) {
        this.items = new ArrayList<>(Arrays.asList(items.toArray()));
        // Sized to the item count and all false, so no row starts checked; the same array goes to
        // the dialog and to both listeners.
        boolean[] checked = new boolean[this.items.size()];
        new AlertDialog.Builder(context)
            .setMultiChoiceItems(items.toStringArray(), checked, new MultiChoiceListener(checked))
            .setPositiveButton("OK", new MultiPickConfirmListener(this, checked))
            .setNegativeButton("Cancel", new MultiPickCancelListener(this))
            .show();
    }


    @SimpleEvent(description = "An item of the searchable picker was tapped; position is 0-based.")
    public void AfterPicking(String tag, int position) {
        // position is passed on as received; the other two picking events carry 1-based indices
        // instead.
        EventDispatcher.dispatchEvent(this, "AfterPicking", tag, position);
    }


    @SimpleEvent(description = "The single-choice picker was confirmed; index is 1-based.")
    public void AfterSinglePicking(String tag, int index) {
        EventDispatcher.dispatchEvent(this, "AfterSinglePicking", tag, index);
    }


    @SimpleEvent(description = "The multi-choice picker was confirmed with these items and their 1-based indices.")
    public void AfterMultiPicking(List<Object> items, List<Object> indices) {
        EventDispatcher.dispatchEvent(this, "AfterMultiPicking", items, indices);
    }


    @SimpleEvent(description = "The single-choice picker was cancelled.")
    public void SinglePickerCancelled() {
        EventDispatcher.dispatchEvent(this, "SinglePickerCancelled");
    }


    @SimpleEvent(description = "The multi-choice picker was cancelled.")
    public void MultiPickerCancelled() {
        EventDispatcher.dispatchEvent(this, "MultiPickerCancelled");
    }


    @DesignerProperty(editorType = "color", defaultValue = "&H00000000")
    @SimpleProperty(description = "Text color of the searchable picker's rows; none shows white.")
    public void TextColor(int color) {
        // Only stored; getTextColor hands it to readers outside this class.
        textColor = color;
    }


    @DesignerProperty(editorType = "non_negative_float", defaultValue = "16")
    @SimpleProperty(description = "Text size of the searchable picker's rows.")
    public void TextSize(float size) {
        // Only stored; getTextSize hands it out.
        textSize = size;
    }


    @DesignerProperty(editorType = "non_negative_float", defaultValue = "0")
    @SimpleProperty(description = "Row height of the searchable picker in tens of pixels; 0 fits the text.")
    public void ItemHeight(float height) {
        // Only stored; getItemHeight hands it out.
        itemHeight = height;
    }


    @DesignerProperty(editorType = "asset", defaultValue = "")
    @SimpleProperty(description = "Font asset for the searchable picker's rows; empty keeps the default typeface.")
    public void FontTypeface(String asset) {
        // An empty name clears the font to null. Any other name loads the typeface from the app's
        // assets each time the property is set.
        customTypeface = asset.isEmpty() ? null : Typeface.createFromAsset(context.getAssets(), asset);
    }


    @SimpleProperty(description = "The item last picked.")
    public String Selection() {
        return selection;
    }


    @SimpleProperty(description = "The 1-based index of the item last picked in the single-choice picker.")
    public int SelectionIndex() {
        return selectionIndex;
    }


    // Static accessors through which the listeners in unnamed read and write the picker's state.
    public static Context getPickerContext(CustomListPicker picker) {
        return picker.context;
    }


    public static List<Object> getItems(CustomListPicker picker) {
        return picker.items;
    }


    public static String getTag(CustomListPicker picker) {
        return picker.tag;
    }


    public static Dialog getDialog(CustomListPicker picker) {
        return picker.dialog;
    }


    public static int getTextColor(CustomListPicker picker) {
        return picker.textColor;
    }


    public static float getTextSize(CustomListPicker picker) {
        return picker.textSize;
    }


    public static float getItemHeight(CustomListPicker picker) {
        return picker.itemHeight;
    }


    public static Typeface getCustomTypeface(CustomListPicker picker) {
        return picker.customTypeface;
    }


    /**
     * Static and needs no picker, since Typeface.DEFAULT is shared by the whole process.
     */
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }


    public static void setSelection(CustomListPicker picker, String selection) {
        picker.selection = selection;
    }


    public static void setSelectionIndex(CustomListPicker picker, int index) {
        picker.selectionIndex = index;
    }


    /**
     * Reads the same field as SelectionIndex and setSelectionIndex.
     */
    public static int getSelectedIndex(CustomListPicker picker) {
        return picker.selectionIndex;
    }


    public static List<Object> getSelectedItems(CustomListPicker picker) {
        return picker.selectedItems;
    }


    public static void setSelectedItems(CustomListPicker picker, List<Object> items) {
        picker.selectedItems = items;
    }


    public static List<Object> getSelectedIndices(CustomListPicker picker) {
        return picker.selectedIndices;
    }


    public static void setSelectedIndices(CustomListPicker picker, List<Object> indices) {
        picker.selectedIndices = indices;
    }
}
