/*
 * Builds a tab from one centered, single-line TextView filled with the item's title. setChecked is
 * the one place that styles it: it stores the flag and sets the background and text color
 * together, and both toggle and the constructor go through it.
 */
package com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;

/** A tab showing its item's title; the checked tab is white with a red title. */
public class TextTabItemView extends TabItemView {
    private final TextView title;
    private boolean checked;

    public TextTabItemView(Context context, TabParts.TabItem item) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setText(item.getTitle());
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts unchecked, so the unselected colors apply before any selection.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundResource(checked ? R.color.color_white : R.color.color_page_bac);
        title.setTextColor(getResources().getColor(checked ? R.color.color_title_bar : R.color.color_big_title));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
