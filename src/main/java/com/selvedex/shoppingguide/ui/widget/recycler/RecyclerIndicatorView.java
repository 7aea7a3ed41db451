/*
 * Shows one item per page in a horizontal list and keeps it in step with a ViewPager. setItems
 * adds a page listener that rebinds every item and scrolls to the new page, and sets an adapter
 * whose items read the pager's current page to show selection; tapping an item sets that page,
 * which fires the listener. titles and states are index-aligned with the pages; the count comes
 * from titles, so states must be at least as long. Each setItems call adds another page listener
 * to the pager.
 */
package com.selvedex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Items (title over state) in a row, in step with a ViewPager both ways. */
public class RecyclerIndicatorView extends RecyclerView {
    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and not reversed, so item 0 sits at the start.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setItems(final ViewPager pager, final List<String> titles, final List<String> states) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A full rebind is needed so both the old and the new item recompute their
                // selection.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout item = new LinearLayout(parent.getContext());
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                // Raw pixel padding, not density-scaled.
                item.setPadding(20, 0, 20, 0);
                // Two TextViews: child 0 holds the title and child 1 the state, as
                // onBindViewHolder expects.
                for (int i = 0; i < 2; i++) {
                    TextView text = new TextView(parent.getContext());
                    text.setTextColor(Color.WHITE);
                    item.addView(text);
                }
                item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                ViewGroup item = (ViewGroup) holder.itemView;
                ((TextView) item.getChildAt(0)).setText(titles.get(position));
                ((TextView) item.getChildAt(1)).setText(states.get(position));
                // Selection comes from the pager, not from the adapter; selected items are fully
                // opaque and the rest 0.6.
                item.setSelected(position == pager.getCurrentItem());
                item.setAlpha(item.isSelected() ? 1f : 0.6f);
                // The adapter position is read at click time, not captured at bind time.
                item.setOnClickListener(v -> pager.setCurrentItem(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                // Item count follows titles alone.
                return titles.size();
            }
        });
    }
}
