/*
 * On confirm, turns the stored choice into the picker's selection text and 1-based index, then
 * raises AfterSinglePicking.
 */
package unnamed;

import android.content.DialogInterface;

import com.thekstudio.CustomListPicker.CustomListPicker;

public final class SinglePickConfirmListener implements DialogInterface.OnClickListener {
    private CustomListPicker picker;
    private int[] selection;
    
    public SinglePickConfirmListener(CustomListPicker picker, int[] selection) {
        this.picker = picker;
        this.selection = selection;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A stored -1 means no item was chosen, so confirming then stores nothing and raises no
        // event.
        if (selection[0] != -1) {
            CustomListPicker.setSelection(picker, CustomListPicker.getItems(picker).get(selection[0]).toString());
            // The stored index is 1-based, so choice 2 becomes 3.
            CustomListPicker.setSelectionIndex(picker, (selection[0] + 1));
            picker.AfterSinglePicking(CustomListPicker.getTag(picker), CustomListPicker.getSelectedIndex(picker));
        }
    }
}
