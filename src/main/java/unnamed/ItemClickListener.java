/*
 * Handles a tap in the picker's list by storing the tapped item's text, raising AfterPicking with
 * the picker's tag and the item's index, then closing the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.thekstudio.CustomListPicker.CustomListPicker;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    private CustomListPicker picker;
    private ArrayAdapter adapter;
    
    public ItemClickListener(CustomListPicker picker, ArrayAdapter adapter) {
        this.picker = picker;
        this.adapter = adapter;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item comes from the adapter, whose positions shift after filtering, which is why the
        // index below is looked up in the full list; duplicates report the first match.
        CustomListPicker.setSelection(picker, String.valueOf(adapter.getItem(position)));
        // The item's 0-based place in the whole list, unlike the 1-based indices of the multi-pick.
        picker.AfterPicking(CustomListPicker.getTag(picker), CustomListPicker.getItems(picker).indexOf(adapter.getItem(position)));
        CustomListPicker.getDialog(picker).dismiss();
    }
}
