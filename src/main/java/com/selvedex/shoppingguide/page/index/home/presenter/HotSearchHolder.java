/*
 * Drives the top part of the home screen. loadClassifyTabs builds the pager with the pick page
 * first and one category page per classify entry. loadFloatAd shows or hides the drag float view,
 * and loadSearchKeyword fills the search bar text. toSearch opens the search screen with the
 * assigned word. The two public static lists are replaced on each successful answer, and the
 * static api, params and request helpers are also used by the pick and category presenters.
 */
package com.selvedex.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.model.db.Today_Classify;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.net.ApiService;
import com.selvedex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.selvedex.shoppingguide.page.index.home.HomeFragmentViews;
import com.selvedex.shoppingguide.page.index.home.HomePickFragment;
import com.selvedex.shoppingguide.page.index.home.IndexHomeFragment;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;
import com.selvedex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HotSearchHolder {
    /** The classify tabs of the home pager, in pager order after the pick page. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /** The hot search words; the one whose assign is 1 is shown in the search bars. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /**
     * Only the views are held; the list state lives in the static fields.
     */
    private final HomeFragmentViews view;

    public HotSearchHolder(HomeFragmentViews view) {
        this.view = view;
    }

    static ApiService api() {
        return ApiClient.getApi("http://mapi.example/");
    }

    /** The query of a route: "r" and the given name/value pairs, wrapped, plus the user's token. */
    static Map<String, String> params(Context context, String route, Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam(route));
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], ApiParamsUtil.wrapParam(String.valueOf(pairs[i + 1])));
        }
        return ApiParamsUtil.buildParams(map, context);
    }

    static <T> void request(Observable<T> call, Action1<T> onNext, Action1<Throwable> onError) {
        // The call runs on an IO thread and both callbacks run on the main thread, so the
        // callbacks may touch views.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    // Page 0 is the pick list, then one category page per classify entry.
    public void loadClassifyTabs() {
        request(api().getHomeClassify(params(view.getHostActivity(), "home/classify")), response -> {
            // A null reload layout means the home views are gone, and the answer is then dropped.
            if (view.getErrorReloadLayout() == null) {
                return;
            }
            // A missing list becomes empty, which leaves only the pick page.
            todayClassifyList = response.getData() == null ? new ArrayList<Today_Classify>() : response.getData();
            List<Fragment> pages = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            titles.add(view.getHostActivity().getString(R.string.tab_pick));
            // Titles and pages are filled in step, so titles.get(i) names pages.get(i).
            pages.add(HomePickFragment.newInstance(titles.get(0)));
            for (Today_Classify classify : todayClassifyList) {
                titles.add(classify.getName());
                pages.add(HomeCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            }
            view.getViewPager().setAdapter(new PagesAdapter(view.getSupportFragmentManager(), pages, titles));
            view.getTabLayout().setViewPager(view.getViewPager());
            // The pick button before the strip stands for page 0.
            view.getTabLayout().getTabAt(0).setVisibility(View.GONE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            IndexHomeFragment.checkTodayPop();
        }, e -> {
            LogUtil.error("HotSearchHolder_loadClassifyTabs-->" + e);
            if (view.getErrorReloadLayout() != null) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadFloatAd() {
        request(api().getHomeFloatAd(params(view.getHostActivity(), "home/float-ad")), response -> {
            // Shown only when the answer has a non-empty list; a failure hides it.
            boolean hasAd = response.getData() != null && !response.getData().isEmpty();
            showFloatAd(hasAd);
        }, e -> showFloatAd(false));
    }

    private void showFloatAd(boolean show) {
        if (view.getDragFloatView() != null) {
            view.getDragFloatView().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void loadSearchKeyword() {
        request(api().getHomeHotWords(params(view.getHostActivity(), "home/hot-words")), response -> {
            hotSearchList = response.getData() == null ? new ArrayList<Goods_Search_Hot_New>() : response.getData();
            Goods_Search_Hot_New word = assignedWord();
            if (view.getSearchDescView() != null) {
                // Falls back to the search string when no word qualifies.
                view.getSearchDescView().setText(word != null ? word.getName() : view.getHostActivity().getString(R.string.search));
            }
        }, e -> LogUtil.error("HotSearchHolder_loadSearchKeyword-->" + e));
    }

    private static Goods_Search_Hot_New assignedWord() {
        Goods_Search_Hot_New assigned = null;
        for (Goods_Search_Hot_New word : hotSearchList) {
            // The last qualifying word wins: with words A (assign 1), B (assign 0) and C (assign
            // 1), C is returned. A null or empty name never qualifies.
            if (word.getAssign() == 1 && word.getName() != null && !word.getName().isEmpty()) {
                assigned = word;
            }
        }
        return assigned;
    }

    public void initEvents() {
        view.getFloatCloseLayout().setOnClickListener(v -> showFloatAd(false));
        // The retry button reloads the whole home screen through IndexHomeFragment, not just the
        // tabs.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> IndexHomeFragment.refreshAll());
    }

    /** The grid lists the pager's page titles in page order, so a grid position is a page index. */
    public void initPopGrid() {
        PagerAdapter pages = view.getViewPager().getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        // With no adapter set yet, the grid gets an empty list.
        for (int i = 0; pages != null && i < pages.getCount(); i++) {
            titles.add(pages.getPageTitle(i));
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_pop_grid, titles));
    }

    public void toSearch() {
        Goods_Search_Hot_New word = assignedWord();
        // Without an assigned word, a word is built from the search string with assign 1, so the
        // search screen always receives a word.
        if (word == null) {
            word = new Goods_Search_Hot_New();
            word.setName(view.getHostActivity().getString(R.string.search));
            word.setDescribe(word.getName());
            word.setAssign(1);
        }
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", word);
        view.getHostActivity().startActivity(intent);
    }

    /**
     * Holds ready-built fragments, so getItem returns the same instance for a position each time
     * it is asked.
     */
    private static class PagesAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> pages;
        private final List<String> titles;

        PagesAdapter(FragmentManager manager, List<Fragment> pages, List<String> titles) {
            super(manager);
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
