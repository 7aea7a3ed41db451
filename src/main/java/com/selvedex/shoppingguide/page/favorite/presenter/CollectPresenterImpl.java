/*
 * Runs the favourites tab. It loads the signed-in user's favourites into a GoodsListAdapter and
 * offers an edit mode with select-all and select-invalid boxes. It deletes the checked items, then
 * reloads the list. init must run once before requestData so the list and clicks are wired. Every
 * network call goes through call() and end(), which update the loading, refresh and error views.
 * After each load or check change, syncBoxes recomputes both boxes and both counters from the
 * adapter.
 */
package com.selvedex.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.model.NormGoodsBean;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.page.favorite.CollectView;
import com.selvedex.shoppingguide.page.favorite.bean.ResponseCollect;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.selvedex.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * Created with the presenter and reused for every load.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Any check change inside the list refreshes the two boxes and their counters.
        adapter.setOnCheckedChanged(this::syncBoxes);
        view.getLinearCollectManage().setOnClickListener(v -> setEditMode(!adapter.isEditMode()));
        // The box's state after the click decides whether the items get checked or unchecked.
        view.getCheckboxCollectAll().setOnClickListener(v -> select(false, view.getCheckboxCollectAll().isChecked()));
        view.getCheckboxCollectInvalid().setOnClickListener(v -> select(true, view.getCheckboxCollectInvalid().isChecked()));
        view.getLinearCollectDelete().setOnClickListener(v -> {
            // With nothing checked, the delete row does nothing. Otherwise the ids are sent
            // comma-joined, for example "12,40". On success the list reloads with code 70001,
            // which does not show the loading view.
            if (!adapter.getCheckedIds().isEmpty()) {
                call(ApiClient.getApi("http://mapi.example/").deleteCollect(params("favorite/delete",
                        TextUtils.join(",", adapter.getCheckedIds()))), result -> requestData(70001));
            }
        });
        // The reload from the error layout uses code 70002, the only code that shows the loading
        // view.
        view.getBtnErrorReload().setOnClickListener(v -> requestData(70002));
    }

    private void setEditMode(boolean on) {
        adapter.setEditMode(on);
        // Entering edit mode shows the box rows and the delete row, and leaving it hides them.
        // Either way the boxes are then synced with the current checks.
        int shown = on ? View.VISIBLE : View.GONE;
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        view.getTvCollectManage().setText(on ? R.string.collect_done : R.string.ly_collect_manage);
        syncBoxes();
    }

    /** Checks or unchecks every item, or only the invalid ones (invalid == 1). */
    private void select(boolean onlyInvalid, boolean checked) {
        for (NormGoodsBean bean : adapter.getData()) {
            if (!onlyInvalid || bean.getInvalid() == 1) {
                adapter.setChecked(bean, checked);
            }
        }
        syncBoxes();
    }

    /** "all" is checked when every item is, "invalid" when every invalid item is. */
    private void syncBoxes() {
        // Example: five items, two of them invalid, with only those two checked. "All" stays
        // unchecked (2 of 5), "invalid" is checked (2 of 2), and the counters show 5 and 2.
        int invalid = 0, checkedInvalid = 0;
        for (NormGoodsBean bean : adapter.getData()) {
            if (bean.getInvalid() == 1) {
                invalid++;
                checkedInvalid += adapter.getCheckedIds().contains(bean.getId()) ? 1 : 0;
            }
        }
        // An empty list leaves both boxes unchecked instead of counting as all checked.
        view.getCheckboxCollectAll().setChecked(adapter.getItemCount() > 0 && adapter.getCheckedIds().size() == adapter.getItemCount());
        view.getCheckboxCollectInvalid().setChecked(invalid > 0 && checkedInvalid == invalid);
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getItemCount()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
    }

    /**
     * ids is added only when given, so favorite/list sends just r, plus the token that buildParams
     * adds for a signed-in user.
     */
    private Map<String, String> params(String route, String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam(route));
        if (ids != null) {
            map.put("ids", ApiParamsUtil.wrapParam(ids));
        }
        return ApiParamsUtil.buildParams(map, view.getHostActivity());
    }

    /** Signed out: the not-signed-in layout only. Signed in: loads the user's favourites. */
    @Override
    public void requestData(int code) {
        boolean signedIn = LoginUtil.isLogin(view.getHostActivity());
        // The not-signed-in and error layouts are reset on every request.
        view.getLinearNotLogin().setVisibility(signedIn ? View.GONE : View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (!signedIn) {
            // When signed out, no call is made, so a running pull-to-refresh is ended here.
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        if (code == 70002) {
            view.getTvLoadingMessage().setText(R.string.loading);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The adapter is filled only on success, so a failed reload keeps the items already shown.
        call(ApiClient.getApi("http://mapi.example/").getCollectList(params("favorite/list", null)), result -> {
            adapter.setData(result.getData());
            syncBoxes();
        });
    }

    /** Runs the call; its end hides the loading view and ends a refresh, a failure shows the reload layout. */
    private void call(Observable<ResponseCollect> call, final Action1<ResponseCollect> onOk) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // A non-zero status or null data counts as a failure. onOk runs only when end reports
            // success.
            if (end(result.getStatus() != 0 || result.getData() == null)) {
                onOk.call(result);
            }
        }, e -> {
            // Network and parsing errors take the same failure path and show the reload layout.
            LogUtil.error("CollectPresenterImpl-->" + e);
            end(true);
        });
    }

    private boolean end(boolean failed) {
        // With no loading view, no view is changed and false is returned, so onOk is skipped even
        // for a good answer.
        if (view.getLinearLoading() == null) {
            return false;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(failed ? View.VISIBLE : View.GONE);
        return !failed;
    }
}
