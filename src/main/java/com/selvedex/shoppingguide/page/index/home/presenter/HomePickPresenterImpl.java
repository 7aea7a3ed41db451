/*
 * Loads the home pick goods into one list. loadData builds the adapter and the float-button helper
 * the first time the list has no adapter, then requests home/pick-goods. show replaces the list
 * and sets the helper's total, and showError shows the reload block. claimFloatButtons is shared
 * with HomeCategoryPresenterImpl: it lets the shown page take the float buttons, or hides them
 * while no helper exists.
 */
package com.selvedex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.home.HomeRecyclerViews;
import com.selvedex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.selvedex.shoppingguide.util.FloatButtonHelper;
import com.selvedex.shoppingguide.util.common.LogUtil;

public class HomePickPresenterImpl implements HomePickPresenter {
    private final HomeRecyclerViews view;
    private GoodsListAdapter adapter;
    private FloatButtonHelper floatHelper;

    public HomePickPresenterImpl(HomeRecyclerViews view) {
        this.view = view;
    }

    /** The home float buttons are shared by all pages: the shown page takes them back. */
    @Override
    public void setCurrentPosition(int position) {
        claimFloatButtons(floatHelper, view.getFloatLayout(), position);
    }

    static void claimFloatButtons(FloatButtonHelper helper, View floatLayout, int position) {
        if (helper != null) {
            // true for any page after the first; position 0 passes false.
            helper.claim(position > 0);
        } else if (floatLayout != null) {
            floatLayout.setVisibility(View.GONE);
        }
    }

    /** The list and its float buttons are set up here, on the shown page's path, not when the answer comes. */
    @Override
    public void loadData() {
        RecyclerView recycler = view.getRecyclerView();
        // A list that already has an adapter keeps it, so a refresh reuses the same adapter and
        // helper.
        if (recycler.getAdapter() == null) {
            adapter = new GoodsListAdapter();
            recycler.setAdapter(adapter);
            floatHelper = new FloatButtonHelper(recycler, view.getFloatLayout(), view.getFloatBtnNumLayout(),
                    view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatToTopLayout());
        }
        HotSearchHolder.request(HotSearchHolder.api().getHomePickGoods(HotSearchHolder.params(view.getHostActivity(), "home/pick-goods")),
                response -> show(response.getData()), this::showError);
    }

    private void show(HomePickGoods goods) {
        RecyclerView recycler = view.getRecyclerView();
        // A null list means the page's views are gone, and the answer is dropped.
        if (recycler == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        errorLayout().setVisibility(View.GONE);
        // A missing answer passes null to setData, and the total then follows whatever item count
        // the adapter reports.
        adapter.setData(goods == null ? null : goods.getList());
        floatHelper.setTotal(adapter.getItemCount());
    }

    private void showError(Throwable e) {
        LogUtil.error("HomePickPresenterImpl_loadData-->" + e);
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        View error = errorLayout();
        error.setVisibility(View.VISIBLE);
        // The button calls loadData again, which keeps the existing adapter.
        error.findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadData());
    }

    // The view contract has no reload getter: the block is the one included beside the swipe layout.
    private View errorLayout() {
        return ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.linear_error_reload);
    }
}
