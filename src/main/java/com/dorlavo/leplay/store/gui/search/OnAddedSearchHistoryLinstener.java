/*
 * Callback interface with a single method that runs after a search-history entry is added.
 */
package com.dorlavo.leplay.store.gui.search;

public interface OnAddedSearchHistoryLinstener {
    public void onHistoryAdded();
}
