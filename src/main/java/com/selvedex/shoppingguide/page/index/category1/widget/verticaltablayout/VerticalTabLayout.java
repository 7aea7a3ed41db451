/*
 * Lays the tabs out in a vertical LinearLayout inside a ScrollView. setTabAdapter rebuilds the
 * tabs and wires each tap to select with notification. select keeps the one checked tab in the
 * selected index and scrolls it toward the middle. The height from setTabHeight applies only to
 * tabs built by a later setTabAdapter call.
 */
package com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of tabs built from a VerticalTabAdapter. A tap selects its tab and tells the
 * listeners; setTabSelected only selects, so a pager that follows the tabs and also calls it back
 * never loops.
 */
public class VerticalTabLayout extends ScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * The index of the checked tab in tabStrip, or -1 when no tab is checked; select compares
     * against it to tell a new selection from a reselection.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        select(position, false);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** Replaces the tabs with the adapter's; the first one starts selected. */
    public void setTabAdapter(VerticalTabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset before rebuilding, so the select(0) below counts as a new selection and checks the
        // first tab. With zero tabs, select returns early and nothing is selected.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItemView tab = new TextTabItemView(getContext(), adapter.getTabItem(i));
            tab.setOnClickListener(v -> select(position, true));
            // A positive per-item height wins; zero or less falls back to tabHeight, which is
            // WRAP_CONTENT by default.
            int height = adapter.getItemHeight(i) > 0 ? adapter.getItemHeight(i) : tabHeight;
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        select(0, false);
    }

    private void select(int position, boolean notify) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        TabItemView tab = (TabItemView) tabStrip.getChildAt(position);
        boolean reselected = position == selected;
        if (!reselected) {
            if (selected >= 0) {
                ((TabItemView) tabStrip.getChildAt(selected)).setChecked(false);
            }
            tab.setChecked(true);
            selected = position;
            // Centers the tab in the visible area: a tab at top 400 and 100 tall, in a view 600
            // tall, scrolls to 400 - 250 = 150.
            smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        }
        for (int i = 0; notify && i < listeners.size(); i++) {
            if (reselected) {
                listeners.get(i).onTabReselected(tab, position);
            } else {
                listeners.get(i).onTabSelected(tab, position);
            }
        }
    }
}
