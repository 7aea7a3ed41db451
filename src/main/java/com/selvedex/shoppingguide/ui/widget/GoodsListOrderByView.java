/*
 * Builds one equally wide TextView per string in the home_goods_orders array, its index being the
 * order, and highlights the child whose index equals order, which starts at 0. Tapping a different
 * option stores its index, recolours every option and reports it to the listener; tapping the
 * current one does nothing.
 */
package com.selvedex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;

/**
 * The sort bar of a goods list: one option per order (0 default, 1 sales, 2 price); tapping another
 * option highlights it and reports its order.
 */
public class GoodsListOrderByView extends LinearLayout {
    public interface OnOrderChangedListener {
        void onOrderChanged(int order);
    }

    private OnOrderChangedListener listener;
    /**
     * Index of the selected child; starts at 0, so the first option is highlighted.
     */
    private int order;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.home_goods_orders);
        for (int i = 0; i < names.length; i++) {
            // A final copy of i for the click lambda.
            final int option = i;
            TextView text = new TextView(context);
            text.setText(names[i]);
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(v -> select(option));
            // Zero width with weight 1 splits the bar's width equally among the options.
            addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        highlight();
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    private void select(int option) {
        // A repeat tap on the current option neither recolours nor reports.
        if (option != order) {
            order = option;
            highlight();
            if (listener != null) {
                listener.onOrderChanged(order);
            }
        }
    }

    private void highlight() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == order ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }
}
