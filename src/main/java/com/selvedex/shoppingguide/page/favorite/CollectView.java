/*
 * Gives the favourites presenter each widget it drives: the two checkbox rows with their counters,
 * the manage and delete rows, the loading, error and not-signed-in layouts, and the list with its
 * pull-to-refresh.
 */
package com.selvedex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab's views, handed to its presenter.
 */
public interface CollectView {
    CheckBox getCheckboxCollectAll();

    CheckBox getCheckboxCollectInvalid();

    /**
     * Its click reloads the list with the loading view shown (request code 70002).
     */
    Button getBtnErrorReload();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    LinearLayout getLinearCollectDelete();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    /**
     * When this returns null, CollectPresenterImpl changes no view and drops every answer.
     */
    LinearLayout getLinearLoading();

    LinearLayout getLinearNotLogin();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllBracket2();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectManage();

    TextView getTvLoadingMessage();

    /**
     * The activity used as the Context for the list's layout manager, the login check and the
     * request parameters.
     */
    Activity getHostActivity();
}
