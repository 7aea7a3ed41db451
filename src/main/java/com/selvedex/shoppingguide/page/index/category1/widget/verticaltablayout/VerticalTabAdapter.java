/*
 * Contract a vertical tab layout queries per position for count, type, item, badge and height.
 */
package com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {
    int getCount();

    int getItemType(int position);

    TabParts.TabItem getTabItem(int position);

    TabParts.TabBadge getTabBadge(int position);

    int getItemHeight(int position);
}
