package com.selvedex.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tabs of IndexActivity. They are shown and hidden rather than paged, so visibility
 * comes from being created shown and from onHiddenChanged.
 */
public abstract class BaseChildFragment extends BaseFragment {
    /** The host of the tab attached or resumed last; the tabs' static helpers read it. */
    protected static FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!isHidden()) {
            changeVisibility(true);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenChanged();
        changeVisibility(!hidden);
    }
}
