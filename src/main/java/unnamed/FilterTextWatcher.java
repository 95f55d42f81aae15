/*
 * Filters an ArrayAdapter's items as text is typed into a search field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

public final class FilterTextWatcher implements TextWatcher {
    private ArrayAdapter adapter;
    
    public FilterTextWatcher(ArrayAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change passes the whole current text to the adapter's filter, and empty text brings
        // back all items.
        adapter.getFilter().filter(s);
    }
    
    @Override
    public final void afterTextChanged(Editable s) {}
}
