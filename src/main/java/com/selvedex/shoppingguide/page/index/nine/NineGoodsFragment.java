/*
 * Shows one category's goods as a vertical list and asks for ten at a time by the cid it was
 * created with. Loading starts only once the page is both laid out and visible. initView marks it
 * prepared, and lazyLoad then builds a float-button helper over the list, gives it the tab's
 * float-button views and lets it ask for the next page. Each loaded page is appended to the
 * adapter, and the helper is told the total.
 */
package com.selvedex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.selvedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvedex.shoppingguide.util.FloatButtonHelper;
import com.selvedex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** One nine category's goods, page by page; the shown page takes over the tab's float buttons. */
public class NineGoodsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private FloatButtonHelper helper;
    /**
     * Counts the pages loaded so far, where 0 means nothing has arrived yet; each request asks for
     * page + 1.
     */
    private int page;
    /**
     * Set while a request is out so that repeated load-more calls do not send the same page twice;
     * it is cleared on success and on failure.
     */
    private boolean loading;

    public static NineGoodsFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        NineGoodsFragment fragment = new NineGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The helper is built once per fragment and reused on every later visit.
            if (helper == null) {
                LinearLayout num = IndexNineNewFragment.getFloatBtnNumLayout();
                helper = new FloatButtonHelper(recyclerView, IndexNineNewFragment.getFloatButtonLayout(),
                        num, (TextView) num.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) num.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getFloatBtnToTopLayout());
                helper.setOnLoadMore(this::loadPage);
            }
            helper.claim(false);
            // Only the first visit fetches; returning to a page that already holds goods keeps
            // them.
            if (page == 0) {
                loadPage();
            }
        }
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam("nine/goods"));
        map.put("cid", getArguments().getInt("cid"));
        map.put("page", page + 1);
        map.put("size", 10);
        ApiClient.getApi("http://mapi.example/")
                .getNineGoods(ApiParamsUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    // Counted only on success: with page 2 loaded, a failed request for page 3
                    // leaves page at 2, so the next load-more asks for page 3 again.
                    page++;
                    helper.setTotal(result.getData().getTotal());
                    adapter.addData(result.getData().getList());
                }, error -> {
                    loading = false;
                    LogUtil.error("NineGoodsFragment-loadPage-error-->" + error);
                });
    }
}
