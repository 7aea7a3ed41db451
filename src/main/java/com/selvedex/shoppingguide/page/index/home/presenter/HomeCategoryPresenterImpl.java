/*
 * Drives one home category page's goods list with paging. initAdapter builds the adapter and the
 * float-button helper, whose load-more callback asks for the next page. initHeader makes a new
 * sort order or a retry start again at page 1. loadPage replaces the list on page 1 and appends to
 * it otherwise, and done ends the loading state in both outcomes. initAdapter must run before any
 * answer arrives, since the handlers use adapter and floatHelper.
 */
package com.selvedex.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.selvedex.shoppingguide.page.index.home.HomeListViews;
import com.selvedex.shoppingguide.page.index.home.bean.HomeGoodsPage;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.selvedex.shoppingguide.util.FloatButtonHelper;
import com.selvedex.shoppingguide.util.common.LogUtil;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private static final int CODE_REFRESH = 70001, CODE_FIRST_LOAD = 70002, PAGE_SIZE = 20;
    private final HomeListViews view;
    private GoodsListAdapter adapter;
    private FloatButtonHelper floatHelper;
    /**
     * order is the value sent as sort. page is the last page that loaded and changes only when an
     * answer arrives.
     */
    private int order, page;
    /**
     * Guards load-more, so scrolling while a page is in flight does not ask for the same page
     * twice.
     */
    private boolean loading;

    public HomeCategoryPresenterImpl(HomeListViews view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        HomePickPresenterImpl.claimFloatButtons(floatHelper, view.getFloatLayout(), position);
    }

    @Override
    public void initAdapter() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatHelper = new FloatButtonHelper(view.getRecyclerView(), view.getFloatLayout(), view.getFloatBtnNumLayout(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatToTopLayout());
        floatHelper.setOnLoadMore(() -> {
            // Example: after page 3 has loaded, load-more asks for page 4, and further requests
            // are skipped while that call runs.
            if (!loading) {
                loadPage(page + 1);
            }
        });
    }

    @Override
    public void initHeader() {
        view.getOrderByView().setOnOrderChangedListener(newOrder -> {
            order = newOrder;
            loadData(CODE_FIRST_LOAD);
        });
        view.getRetryButton().setOnClickListener(v -> loadData(CODE_FIRST_LOAD));
    }

    /** 70002: a first load (or a new order) shows the loading block; 70001: pull-to-refresh. */
    @Override
    public void loadData(int code) {
        view.getReloadLayout().setVisibility(View.GONE);
        if (code == CODE_FIRST_LOAD) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Both codes restart at page 1; the code only decides whether the loading block shows.
        loadPage(1);
    }

    private void loadPage(final int newPage) {
        loading = true;
        HotSearchHolder.request(HotSearchHolder.api().getHomeCategoryGoods(HotSearchHolder.params(view.getHostActivity(),
                "home/category-goods", "cid", view.getCategoryId(), "sort", order, "page", newPage, "size", PAGE_SIZE)),
                response -> {
                    if (done()) {
                        HomeGoodsPage goods = response.getData();
                        // page advances only on success, so a failed page 4 leaves page at 3 and
                        // the next load-more asks for 4 again.
                        page = newPage;
                        if (newPage == 1) {
                            adapter.setData(goods.getList());
                            view.getRecyclerView().scrollToPosition(0);
                        } else {
                            adapter.addData(goods.getList());
                        }
                        floatHelper.setTotal(goods.getTotal());
                    }
                }, e -> {
                    LogUtil.error("HomeCategoryPresenterImpl_loadPage-->" + e);
                    if (done()) {
                        view.getReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    // Ends the loading state; false when the page's views are gone.
    private boolean done() {
        loading = false;
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return true;
    }
}
