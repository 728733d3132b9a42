/*
 * Callback interface that receives the search text when a search is started.
 */
package com.dorlavo.leplay.store.gui.search;

public interface OnStartSearchLinstener {
    public void onStartSearch(String searchText);
}
