package com.selvedex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selvedex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selvedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views a home goods-list screen exposes to its presenter: the list and refresh layout, empty,
 * error and reload views, back-to-top and sort views, plus a title.
 */
public interface HomeListViews {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatLayout();

    LinearLayout getHeaderLayout();

    TextView getEmptyTextView();

    TextView getErrorTextView();

    LinearLayout getFooterLayout();

    LinearLayout getReloadLayout();

    LinearLayout getBackToTopLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getCutLineView();

    String getTitle();
}
