/*
 * Stand-in for the BottomBar library's BottomBarTab (com.roughike:bottom-bar, which no registry
 * reached here serves): one tab of a BottomBar, carrying the tab's id and showing its title in
 * a TextView with id bb_bottom_bar_title.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {

    BottomBarTab(Context context, int id, String title) {
        super(context);
        setId(id);
        setGravity(Gravity.CENTER);
        TextView titleView = new TextView(context);
        titleView.setId(R.id.bb_bottom_bar_title);
        titleView.setText(title);
        addView(titleView);
    }
}
