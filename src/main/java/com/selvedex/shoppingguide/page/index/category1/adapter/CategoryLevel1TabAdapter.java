/*
 * Feeds a list of level-1 categories to a vertical tab layout. Each list entry becomes one tab
 * labelled with its title. Every tab has item type 0, no badge and a height value of 0.
 */
package com.selvedex.shoppingguide.page.index.category1.adapter;

import android.app.Activity;

import com.selvedex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout.TabParts;
import com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabAdapter;

import java.util.List;

public class CategoryLevel1TabAdapter implements VerticalTabAdapter {
    /**
     * The list is held by reference, so the count and titles follow later changes to the caller's
     * list.
     */
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Activity activity, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public TabParts.TabItem getTabItem(int position) {
        return new TabParts.TabItem(list.get(position).getTitle());
    }

    @Override
    public TabParts.TabBadge getTabBadge(int position) {
        return null;
    }

    @Override
    public int getItemHeight(int position) {
        return 0;
    }
}
