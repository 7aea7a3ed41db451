/*
 * Stand-in for the SwipeToLoadLayout library (no registry serves it): a layout around its
 * swipe_target child. A downward drag that starts while the target is at its top, with refresh
 * enabled, starts a refresh and calls the listener; setRefreshing(false) ends it.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Unlike the library, which moves its header and target with the finger and also has a load-more
 * side, this stub moves no view and has no load-more; a pull only sets the refreshing flag and
 * calls the listener.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh as a pull would; false ends the running one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing && refreshEnabled) {
            this.refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (!refreshing) {
            this.refreshing = false;
        }
    }

    private boolean targetAtTop() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = id != 0 ? findViewById(id) : null;
        if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return refreshEnabled && !refreshing && ev.getY() - downY > touchSlop && targetAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (refreshEnabled && !refreshing && ev.getY() - downY > touchSlop && targetAtTop()) {
                    setRefreshing(true);
                }
                return true;
        }
        return true;
    }
}
