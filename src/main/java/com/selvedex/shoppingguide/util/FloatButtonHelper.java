package com.selvedex.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;

/**
 * The float buttons of a goods list: while the list scrolls they show the position of the last
 * visible item over the total; when it rests away from the top they offer a way back to the top.
 * It also asks for the next page when the list reaches its last loaded item.
 */
public class FloatButtonHelper {
    private final RecyclerView recyclerView;
    private final RelativeLayout floatLayout;
    private final LinearLayout numLayout, toTopLayout;
    private final TextView currentView, totalView;
    private int total;
    private Runnable onLoadMore;

    public FloatButtonHelper(final RecyclerView recyclerView, RelativeLayout floatLayout, LinearLayout numLayout,
                             TextView currentView, TextView totalView, LinearLayout toTopLayout) {
        this.recyclerView = recyclerView;
        this.floatLayout = floatLayout;
        this.numLayout = numLayout;
        this.currentView = currentView;
        this.totalView = totalView;
        this.toTopLayout = toTopLayout;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                update(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                update(recyclerView.getScrollState());
            }
        });
        pointTapsHere();
    }

    /** For a list whose float buttons are one layout_float_buttons block. */
    public FloatButtonHelper(RecyclerView recyclerView, RelativeLayout floatLayout) {
        this(recyclerView, floatLayout, (LinearLayout) floatLayout.findViewById(R.id.linear_float_btn_num),
                (TextView) floatLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatLayout.findViewById(R.id.tv_float_btn_num_total),
                (LinearLayout) floatLayout.findViewById(R.id.linear_float_btn_to_top));
    }

    /**
     * Points float buttons that several lists share at this list: their taps scroll it to the top,
     * and they show the way back to the top when it rests scrolled, else they hide.
     */
    public void claim(boolean scrolled) {
        pointTapsHere();
        floatLayout.setVisibility(scrolled ? View.VISIBLE : View.GONE);
        numLayout.setVisibility(View.GONE);
        toTopLayout.setVisibility(View.VISIBLE);
    }

    private void pointTapsHere() {
        View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        };
        floatLayout.setOnClickListener(toTop);
        toTopLayout.setOnClickListener(toTop);
    }

    /** The number of goods the whole list has (all pages). */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setOnLoadMore(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void scrollToTop() {
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);
        floatLayout.setVisibility(View.GONE);
    }

    private void update(int scrollState) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (onLoadMore != null && count > 0 && last >= count - 1 && count < total) {
            onLoadMore.run();
        }
        if (first <= 0 && !recyclerView.canScrollVertically(-1)) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        floatLayout.setVisibility(View.VISIBLE);
        boolean scrolling = scrollState != RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
        currentView.setText(String.valueOf(last + 1));
        totalView.setText(String.valueOf(Math.max(total, count)));
    }
}
