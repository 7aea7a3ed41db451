/*
 * Fragment lifecycle base: onCreate runs initPresenter, then onCreateView lets the subclass
 * inflate rootView, binds views to it with ButterKnife and calls initView. changeVisibility is the
 * one place visibility is applied: it stores the flag and on becoming visible calls onVisible,
 * onPrepareLoad and lazyLoad in that order, otherwise onInvisible. Subclasses override the empty
 * hooks; isPrepared is cleared when the view is destroyed.
 */
package com.selvedex.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. initPresenter runs first; onCreateView inflates the layout, binds
 * the views and calls initView. Pages inside a ViewPager learn their visibility from
 * setUserVisibleHint, which calls onVisible/onInvisible and then lazyLoad.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * inflateLayout must assign this, as binding and returning the view both use it.
     */
    protected View rootView;
    /** The fragment's own host, set in onAttach. */
    protected FragmentActivity activity;
    /**
     * The last value passed to changeVisibility.
     */
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    /**
     * Set true the first time onVisible runs and never cleared here.
     */
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are gone, so the fragment counts as unprepared until a new view is
        // built.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility hint, true or false, goes through changeVisibility.
        changeVisibility(isVisibleToUser);
    }

    /**
     * onVisible runs before lazyLoad, so an override of lazyLoad already sees isPageStarted true.
     */
    protected void changeVisibility(boolean visible) {
        isVisibleToUser = visible;
        if (visible) {
            onVisible();
            onPrepareLoad();
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    public void initPresenter() {
    }

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected void lazyLoad() {
    }

    protected void onVisible() {
        // Overrides must call super to keep isPageStarted set.
        isPageStarted = true;
    }

    protected void onInvisible() {
    }

    /**
     * A no-argument hook that subclasses can override.
     */
    public void onHiddenChanged() {
    }

    public void onPrepareLoad() {
    }
}
