/*
 * Stand-in for the BottomBar library's BottomBar view (com.roughike:bottom-bar, which no registry
 * reached here serves). It shows a row of tabs read from the xml resource named by its
 * bb_tabXmlResource attribute: <tab android:id="@+id/..." android:title="..."/> elements, in
 * order. The first tab starts selected. The listener is told the selected tab's id as soon as it
 * is set, and again whenever a tab is selected, by a tap or by selectTabAtPosition/selectTabWithId.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class BottomBar extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private OnTabSelectListener listener;
    private int selectedPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabsResource = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        a.recycle();
        XmlResourceParser parser = getResources().getXml(tabsResource);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("tab")) {
                    final int position = getChildCount();
                    BottomBarTab tab = new BottomBarTab(context,
                            parser.getAttributeResourceValue(ANDROID_NS, "id", NO_ID),
                            parser.getAttributeValue(ANDROID_NS, "title"));
                    tab.setOnClickListener(v -> selectTabAtPosition(position));
                    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read the tabs resource", e);
        }
        parser.close();
        showSelected();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        listener.onTabSelected(getTabAtPosition(selectedPosition).getId());
    }

    public void selectTabAtPosition(int position) {
        selectedPosition = position;
        showSelected();
        if (listener != null) {
            listener.onTabSelected(getTabAtPosition(position).getId());
        }
    }

    public void selectTabWithId(int tabId) {
        selectTabAtPosition(indexOfChild(findViewById(tabId)));
    }

    public BottomBarTab getTabAtPosition(int position) {
        return (BottomBarTab) getChildAt(position);
    }

    private void showSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedPosition);
            getChildAt(i).setAlpha(i == selectedPosition ? 1f : 0.6f);
        }
    }
}
