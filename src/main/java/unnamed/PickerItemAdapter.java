/*
 * Renders each picker item as a one-line text row, styled from the picker's text color, size,
 * typeface and item height, and reuses recycled rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.thekstudio.CustomListPicker.CustomListPicker;

import java.util.List;

public final class PickerItemAdapter extends ArrayAdapter {
    private CustomListPicker picker;
    
    public PickerItemAdapter(CustomListPicker picker, Context context, List items) {
        super(context, 0, items);
        this.picker = picker;
    }
    
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A row is inflated only when no recycled view is given, and its TextView is kept as the
        // tag so reused rows skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(CustomListPicker.getPickerContext(picker)).inflate(android.R.layout.simple_list_item_1, parent, false);
            textView = convertView.findViewById(android.R.id.text1);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        
        textView.setText(String.valueOf(getItem(position)));
        // A color of 0 counts as unset and falls back to white.
        textView.setTextColor((CustomListPicker.getTextColor(picker) != 0) ? CustomListPicker.getTextColor(picker) : Color.WHITE);
        textView.setTextSize(CustomListPicker.getTextSize(picker) - 0.01f);
        // The picker's custom typeface wins when set; otherwise the shared default is used.
        textView.setTypeface((CustomListPicker.getCustomTypeface(picker) != null) ? CustomListPicker.getCustomTypeface(picker) : CustomListPicker.getDefaultTypeface());
        
        final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // A positive item height is multiplied by 10 to get pixels, so 5 gives 50; zero or below
        // lets the row wrap its text.
        layoutParams.height = (CustomListPicker.getItemHeight(picker) > 0) ? (int) (CustomListPicker.getItemHeight(picker) * 10) : ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
        
        // Integer and String items get their text set again; any other type keeps the
        // String.valueOf text already set, and both paths return the same row.
        final Object text = getItem(position);
        String textValue;
        if (text instanceof Integer) {
            textValue = String.valueOf(text);
        } else if (text instanceof String) {
            textValue = (String) text;
        } else {
            return convertView;
        }
        
        textView.setText(textValue);
        return convertView;
    }
}
