package com.rentenor.googleplaybilling.repacked;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of an in-app messages request: the message category ids to show, empty at first.
 */
public final class InAppMessageParamsBuilder {
    /**
     * This list is public and mutable, and callers add ids to it directly.
     */
    public List<Integer> inAppMessageCategoryIds = new ArrayList<>();

    public InAppMessageParamsBuilder() {
    }
}
