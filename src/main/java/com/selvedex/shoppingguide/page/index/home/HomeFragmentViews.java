/*
 * Contract that the HotSearchHolder presenter receives from IndexHomeFragment in initPresenter;
 * the fragment implements it, and each getter returns a view or host object the fragment already
 * holds.
 */
package com.selvedex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvedex.shoppingguide.ui.widget.DragFloatView;
import com.selvedex.shoppingguide.ui.widget.HackyViewPager;
import com.selvedex.shoppingguide.ui.widget.MyGridView;
import com.selvedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HomeFragmentViews {
    Activity getHostActivity();

    /**
     * IndexHomeFragment answers with its child fragment manager, not the activity's.
     */
    FragmentManager getSupportFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    View getCutLineIndicatorView();

    MyGridView getGridView();

    ImageView getFloatImageView();

    DragFloatView getDragFloatView();

    TextView getSearchDescView();
}
