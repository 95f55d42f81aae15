/*
 * Supplies the two choices of the Orientation block's dropdown, each carrying the integer the
 * block receives, plus a static map that turns an integer back into its constant.
 */
package pl.selvevia.helpers;

import com.google.appinventor.components.common.OptionList;

import java.util.HashMap;
import java.util.Map;

public enum Orientation implements OptionList {
    
    Horizontal(0),
    Vertical(1);
    
    private int orient;
    
    
    Orientation(int orient) {
        this.orient = orient;
    }


    @Override
    public Integer toUnderlyingValue() {
        return orient;
    }
    
    
    private static final Map<Integer, Orientation> lookup = new HashMap<>();
    
    static {
        for (Orientation w : values()) {
            lookup.put(w.toUnderlyingValue(), w);
        }
    }
    
    
    /**
     * Returns null for any value other than 0 or 1.
     */
    public static Orientation fromUnderlyingValue(int value) {
        return lookup.get(value);
    }
    
}
