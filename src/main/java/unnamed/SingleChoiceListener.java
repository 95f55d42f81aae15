/*
 * Stores the tapped radio item's index in slot 0 of a one-element array read by the confirm
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class SingleChoiceListener implements DialogInterface.OnClickListener {
    private int[] selection;
    
    public SingleChoiceListener(int[] selection) {
        this.selection = selection;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
