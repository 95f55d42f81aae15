/*
 * Writes each checkbox toggle into a boolean array indexed by item position, which the confirm
 * listener reads later.
 */
package unnamed;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private boolean[] checked;
    
    public MultiChoiceListener(boolean[] checked) {
        this.checked = checked;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checked[which] = isChecked;
    }
}
