/*
 * Gives the nine tab's presenter every view it fills: the navigation grid, the category tabs and
 * pager, the loading and error panels, the reload button and the pull-to-refresh layout. It also
 * gives the host activity and the child fragment manager that the pager's pages are created in.
 */
package com.selvedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selvedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The nine tab's views, handed to its presenter.
 */
public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    FragmentManager getChildFragmentManager();
}
