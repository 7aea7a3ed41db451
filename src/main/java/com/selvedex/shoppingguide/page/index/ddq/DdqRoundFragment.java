/*
 * Shows one round's goods in a vertical RecyclerView. newInstance stores the goods as JSON in the
 * arguments, and initView reads them back as NormGoodsBean, fills a GoodsListAdapter and marks the
 * fragment prepared. lazyLoad acts only once the fragment is both prepared and visible; it then
 * binds the ddq tab's shared float buttons to this list.
 */
package com.selvedex.shoppingguide.page.index.ddq;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvedex.shoppingguide.model.NormGoodsBean;
import com.selvedex.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.selvedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvedex.shoppingguide.util.FloatButtonHelper;

import java.util.List;

/** One ddq round's goods; the shown page takes over the tab's float buttons. */
public class DdqRoundFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private FloatButtonHelper helper;

    // JSON carries the goods and maps each ListBean onto a NormGoodsBean.
    public static DdqRoundFragment newInstance(List<DdqNewListBean.ListBean> goods) {
        Bundle args = new Bundle();
        args.putString("goods", new Gson().toJson(goods));
        DdqRoundFragment fragment = new DdqRoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView itself is the root view, and no layout is inflated.
        rootView = recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
    }

    @Override
    protected void initView() {
        GoodsListAdapter adapter = new GoodsListAdapter();
        // Read back as NormGoodsBean rather than ListBean, so Gson carries over only the fields
        // whose JSON names match.
        List<NormGoodsBean> goods = new Gson().fromJson(getArguments().getString("goods"),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType());
        adapter.setData(goods);
        recyclerView.setAdapter(adapter);
        // Set before lazyLoad, so a page that is already visible binds its float buttons at once.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The helper is built once, from the views IndexDdqNewFragment exposes, with its total
            // set to the adapter's item count; later visits only claim the buttons again.
            if (helper == null) {
                LinearLayout num = IndexDdqNewFragment.getLinearFloatNum();
                helper = new FloatButtonHelper(recyclerView, IndexDdqNewFragment.getRelativeFloatBtn(), num,
                        (TextView) num.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) num.findViewById(R.id.tv_float_btn_num_total), IndexDdqNewFragment.getLinearToTop());
                helper.setTotal(recyclerView.getAdapter().getItemCount());
            }
            helper.claim(false);
        }
    }
}
