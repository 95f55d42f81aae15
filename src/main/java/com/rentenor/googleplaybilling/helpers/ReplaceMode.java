package com.rentenor.googleplaybilling.helpers;

import com.google.appinventor.components.common.OptionList;

import java.util.HashMap;
import java.util.Map;

/**
 * Designer options for LaunchSubscriptionUpdateFlow; the numbers match the billing library's
 * SubscriptionUpdateParams.ReplacementMode constants.
 */
public enum ReplaceMode implements OptionList<Integer> {

    /**
     * There is no constant for 4; the designer cannot pick that number, and fromUnderlyingValue(4)
     * returns null.
     */
    WithTimeProration(1),
    ChargeProratedPrice(2),
    WithoutProration(3),
    ChargeFullPrice(5),
    Deferred(6);

    private int mode;


    ReplaceMode(int mode) {
        this.mode = mode;
    }


    @Override
    public Integer toUnderlyingValue() {
        return mode;
    }


    private static final Map<Integer, ReplaceMode> lookup = new HashMap<>();

    static {
        for (ReplaceMode m : values()) {
            lookup.put(m.toUnderlyingValue(), m);
        }
    }


    /**
     * The int is boxed to an Integer key; map lookup uses equals, so boxing identity does not
     * matter.
     */
    public static ReplaceMode fromUnderlyingValue(int value) {
        // Returns null for 0 (unknown mode) and any other number without a constant.
        return lookup.get(value);
    }

}
