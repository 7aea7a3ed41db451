/*
 * Loads the nine tab's index and builds the tab from it: first the navigation grid, then one pager
 * page per category, with the tab strip tied to the pager. initData sends the request, and the
 * answer arrives on the main thread. It goes to show, or to showError on failure or missing
 * categories, and both end any loading or refreshing state. A reload button shown on error
 * restarts the first-load path.
 */
package com.selvedex.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.selvedex.shoppingguide.model.db.Today_Classify;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiResponse;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.page.index.nine.IndexNineView;
import com.selvedex.shoppingguide.page.index.nine.NineGoodsFragment;
import com.selvedex.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.selvedex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.selvedex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexNineNewPresenter implements IndexNinePresenter {
    private final IndexNineView view;

    public IndexNineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    /** 70002 first load (with the loading view), 70001 pull-to-refresh. */
    @Override
    public void initData(int code) {
        if (code == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The error panel is hidden on every attempt, so a retry from it clears the old failure
        // before the answer arrives.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam("nine/index"));
        ApiClient.getApi("http://mapi.example/")
                .getNineIndex(ApiParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, this::showError);
    }

    @Override
    public void refresh() {
        initData(70001);
    }

    private void show(ApiResponse<NineIndexBean> result) {
        if (view.getLoadingLayout() == null) {
            return; // the page's view is gone
        }
        NineIndexBean data = result.getData();
        // Missing categories count as a failure, while a null navigation list is allowed because
        // the adapter treats it as empty.
        if (data == null || data.getCategories() == null) {
            showError(new IllegalStateException("no data"));
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        view.getNavigationRecycler().setAdapter(new NineNavigationAdapter(data.getNavigation()));
        final List<Today_Classify> categories = data.getCategories();
        ViewPager pager = view.getViewPager();
        // The current page is read before the adapter is swapped, so a pull-to-refresh leaves the
        // user on the same category; if the new list is shorter, ViewPager clamps the index to the
        // last page.
        int position = pager.getCurrentItem();
        // Pages are built lazily from the categories list captured here, each a NineGoodsFragment
        // for its cid, inside the view's child fragment manager.
        pager.setAdapter(new FragmentStatePagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return NineGoodsFragment.newInstance(categories.get(i).getCid());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return categories.get(i).getName();
            }
        });
        // Passing false restores the position without the scroll animation.
        pager.setCurrentItem(position, false);
        // The strip is tied after the new adapter is set so that it reads the new page titles.
        view.getTabLayout().setViewPager(pager);
    }

    private void showError(Throwable error) {
        LogUtil.error("IndexNineNewPresenter-initData-error-->" + error);
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // A retry always uses the first-load code, so the loading panel shows again even if the
        // failed attempt was a pull-to-refresh.
        view.getErrorReloadButton().setOnClickListener(v -> initData(70002));
    }
}
