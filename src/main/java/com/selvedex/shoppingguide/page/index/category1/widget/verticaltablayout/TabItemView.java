/*
 * Abstract FrameLayout base for tab items; subclasses must supply Checkable's checked-state
 * methods.
 */
package com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {
    public TabItemView(Context context) {
        super(context);
    }
}
