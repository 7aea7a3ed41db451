package com.selvedex.shoppingguide.page.index.home.presenter;

import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.model.db.Today_Classify;
import com.selvedex.shoppingguide.page.index.home.HomeFragmentViews;

import java.util.ArrayList;
import java.util.List;

public class HotSearchHolder {
    /** The classify tabs of the home pager, in pager order after the pick page. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /** The hot search words; the one whose assign is 1 is shown in the search bars. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final HomeFragmentViews view;

    public HotSearchHolder(HomeFragmentViews view) {
        this.view = view;
    }

    public void loadClassifyTabs() {
    }

    public void loadFloatAd() {
    }

    public void loadSearchKeyword() {
    }

    public void initEvents() {
    }

    public void initPopGrid() {
    }

    public void toSearch() {
    }
}
