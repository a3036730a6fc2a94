/*
 * Stand-in for the BottomBar library's OnTabSelectListener (com.roughike:bottom-bar, which no
 * registry reached here serves): told the id of the tab that was selected.
 */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
