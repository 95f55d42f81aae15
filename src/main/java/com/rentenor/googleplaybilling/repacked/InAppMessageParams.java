package com.rentenor.googleplaybilling.repacked;

import java.util.List;

/**
 * An in-app messages request: the message category ids to show.
 */
public final class InAppMessageParams {
    /**
     * The list is stored as given and not copied. A null list is accepted.
     */
    public final List<Integer> inAppMessageCategoryIds;

    public InAppMessageParams(List<Integer> inAppMessageCategoryIds) {
        this.inAppMessageCategoryIds = inAppMessageCategoryIds;
    }
}
