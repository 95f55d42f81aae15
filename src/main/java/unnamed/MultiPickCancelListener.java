/*
 * Closes the multi-choice dialog and raises MultiPickerCancelled; this listener leaves the stored
 * selections as they were.
 */
package unnamed;

import android.content.DialogInterface;

import com.thekstudio.CustomListPicker.CustomListPicker;

public final class MultiPickCancelListener implements DialogInterface.OnClickListener {
    private CustomListPicker picker;
    
    public MultiPickCancelListener(CustomListPicker picker) {
        this.picker = picker;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        picker.MultiPickerCancelled();
    }
}
