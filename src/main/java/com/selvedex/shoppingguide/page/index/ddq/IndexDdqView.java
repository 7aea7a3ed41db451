/*
 * Lists what IndexDdqPresenterImpl needs from the ddq tab: the loading block, the error-reload
 * block and its button, the pager and its indicator, the host activity for strings and request
 * parameters, and the fragment manager for the round pages.
 */
package com.selvedex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.selvedex.shoppingguide.ui.widget.HackyViewPager;
import com.selvedex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * The ddq tab's views, handed to its presenter.
 */
public interface IndexDdqView {
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    RelativeLayout getTabBacLayout();

    HackyViewPager getViewPagerView();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RecyclerIndicatorView getIndicatorView();

    LinearLayout getLinearLoading();
}
