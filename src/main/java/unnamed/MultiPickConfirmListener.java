/*
 * On confirm, rebuilds the picker's selected items and indices from the checked array and raises
 * AfterMultiPicking with both lists.
 */
package unnamed;

import android.content.DialogInterface;

import com.thekstudio.CustomListPicker.CustomListPicker;

import java.util.ArrayList;

public final class MultiPickConfirmListener implements DialogInterface.OnClickListener {
    private CustomListPicker picker;
    private boolean[] checked;
    
    public MultiPickConfirmListener(CustomListPicker picker, boolean[] checked) {
        this.picker = picker;
        this.checked = checked;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Fresh lists on each confirm keep earlier picks from piling up.
        CustomListPicker.setSelectedItems(picker, new ArrayList());
        CustomListPicker.setSelectedIndices(picker, new ArrayList());

        // Items and 1-based indices are added in step, so checked [true, false, true] yields items
        // 0 and 2 with indices 1 and 3.
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                CustomListPicker.getSelectedItems(picker).add(CustomListPicker.getItems(picker).get(i));
                CustomListPicker.getSelectedIndices(picker).add(i + 1);
            }
        }
        // The event fires even when nothing is checked, with two empty lists.
        picker.AfterMultiPicking(CustomListPicker.getSelectedItems(picker), CustomListPicker.getSelectedIndices(picker));
    }
    
}
