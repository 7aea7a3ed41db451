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
 * Views a home goods-list screen exposes to its presenter: the list and refresh layout, the float
 * buttons, the error reload and loading blocks, the sort view, plus its category id.
 */
public interface HomeListViews {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatToTopLayout();

    LinearLayout getReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getCutLineView();

    String getCategoryId();
}
