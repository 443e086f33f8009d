/*
 * Stand-in for RecyclerViewDivider's VisibilityManager (com.fondesa:recycler-view-divider 2.x, not
 * served on Maven Central): says for each item whether its divider shows. The four kinds are the ones
 * the app's own copy (unnamed.SelectionScopeProvider) names.
 */
package com.fondesa.recyclerviewdivider.manager.visibility;

public interface VisibilityManager {
    int SHOW_NONE = 0;
    int SHOW_ITEMS_ONLY = 1;
    int SHOW_GROUP_ONLY = 2;
    int SHOW_ALL = 3;

    /** One of the SHOW_ constants for the item at groupIndex of groupCount items. */
    int itemVisibility(int groupCount, int groupIndex);
}
