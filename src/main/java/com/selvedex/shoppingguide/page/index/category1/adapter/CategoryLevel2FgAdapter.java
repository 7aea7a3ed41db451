/*
 * Builds one CategoryLevel2Fragment per CategoryLevel2Base entry, each from that entry's level-2
 * list. setData swaps the list and notifies the pager, and getItemPosition answers POSITION_NONE,
 * so the pager rebuilds every page from the new list.
 */
package com.selvedex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvedex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.selvedex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/** One page per level-1 category, listing its level-2 items. */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    /**
     * Shared with the caller. The count and each page come straight from it, so the entry at index
     * 2 makes the third page.
     */
    private List<CategoryLevel2Base> list;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> list) {
        super(fm);
        this.list = list;
    }

    /**
     * notifyDataSetChanged makes the pager ask getCount and getItemPosition again.
     */
    public void setData(List<CategoryLevel2Base> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(list.get(position).getCategoryLevel2());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /** New data replaces every page, so no old page is kept. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
