/*
 * Keeps a horizontal row of title TextViews, one per page of the attached ViewPager's adapter,
 * inside a single LinearLayout child of the scroll view. setViewPager registers a page-change
 * listener and builds the row. That listener and setTabTextSize both lead into updateSelection,
 * which restyles every title and posts a smooth scroll toward the current one. Title clicks only
 * move the pager, so taps and swipes meet in the same selection update. Until setViewPager is
 * called the row is empty, and setTabTextSize only stores the sizes.
 */
package com.selvedex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;

/**
 * A scrolling strip of page titles that follows a ViewPager: tapping a title shows its page, and
 * the selected page's title is highlighted and scrolled into view (less the scroll offset).
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * Its children are exactly the title TextViews in adapter order, which is why getTabAt and
     * updateSelection can index them by page position.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * Sizes in sp, applied by updateSelection; both start at 14, so until setTabTextSize is called
     * a selection changes only the colour.
     */
    private float selectedTextSize = 14f, normalTextSize = 14f;
    /**
     * Pixels added to the selected title's left edge before scrolling, e.g. left 300 with offset
     * -100 scrolls to 200, leaving room left of the title.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow wider than the view so it can scroll; MATCH_PARENT
        // height lets each title fill the bar's height.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        updateSelection();
    }

    /**
     * Only stored; it takes effect at the next updateSelection, not at once.
     */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /** Follows the pager (once per pager) and rebuilds the titles from its adapter. */
    public void setViewPager(ViewPager pager) {
        // Passing the same pager again adds no second listener, but still rebuilds the titles
        // below.
        if (viewPager != pager) {
            viewPager = pager;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateSelection();
                }
            });
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12dp side padding in pixels, truncated: density 2 gives 24, density 1.5 gives 18.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A null adapter leaves the row empty, so no title is selected or scrolled to.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Final copy of the index for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; its onPageSelected then calls updateSelection, so the
                    // click does not restyle titles itself.
                    viewPager.setCurrentItem(position, true);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateSelection();
    }

    /**
     * Yields null for a position outside the row, as ViewGroup.getChildAt does.
     */
    public TextView getTabAt(int position) {
        return (TextView) strip.getChildAt(position);
    }

    private void updateSelection() {
        // -1 when no pager is set, so no title matches and no scroll is posted.
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        // getChildAt gives null when the current item is past the last title, which skips the
        // scroll.
        final View selectedTab = current >= 0 ? strip.getChildAt(current) : null;
        if (selectedTab != null) {
            // Posted so getLeft is read after the new or resized titles are laid out; before
            // layout it would be 0.
            post(new Runnable() {
                @Override
                public void run() {
                    // Clamped at 0 because a negative offset on the first title would give a
                    // negative x.
                    smoothScrollTo(Math.max(0, selectedTab.getLeft() + scrollOffset), 0);
                }
            });
        }
    }
}
