/*
 * Closes the single-choice dialog and raises SinglePickerCancelled without changing the stored
 * selection.
 */
package unnamed;

import android.content.DialogInterface;

import com.thekstudio.CustomListPicker.CustomListPicker;

public final class SinglePickCancelListener implements DialogInterface.OnClickListener {
    private CustomListPicker picker;
    
    public SinglePickCancelListener(CustomListPicker picker) {
        this.picker = picker;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        picker.SinglePickerCancelled();
    }
}
