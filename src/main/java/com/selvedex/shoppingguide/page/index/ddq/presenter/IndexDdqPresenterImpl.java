/*
 * Fetches the ddq rounds from the ddq/rounds route on an IO thread and handles the answer on the
 * main thread. showRounds picks the current round and builds an HH:mm label and a state text for
 * each round. It then gives the pager one DdqRoundFragment per round and jumps to the current one.
 * showError shows the reload block, whose button calls loadData again. Both handlers return early
 * once the loading view is null.
 */
package com.selvedex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiResponse;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.page.index.ddq.DdqRoundFragment;
import com.selvedex.shoppingguide.page.index.ddq.IndexDdqView;
import com.selvedex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.selvedex.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.selvedex.shoppingguide.ui.widget.HackyViewPager;
import com.selvedex.shoppingguide.util.common.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Shows loading and hides the error block first, so a retry from the error button looks
        // like a fresh load.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam("ddq/rounds"));
        ApiClient.getApi("http://mapi.example/")
                .getDdqRounds(ApiParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRounds, this::showError);
    }

    private void showRounds(ApiResponse<DdqNewDataBean> result) {
        if (view.getLinearLoading() == null) {
            return; // the page's view is gone
        }
        DdqNewDataBean data = result.getData();
        // An answer without data or without a list is handled as a failure and ends in the reload
        // block.
        if (data == null || data.getList() == null) {
            showError(new IllegalStateException("no data"));
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        final List<DdqNewListBean> rounds = data.getList();
        long now = result.getServer_time();
        int current = currentRound(data, now);
        List<String> times = new ArrayList<>(), states = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        for (int i = 0; i < rounds.size(); i++) {
            long start = rounds.get(i).getStart_time();
            // Start times are in seconds, so they are multiplied by 1000 for Date; the label uses
            // the device's default time zone.
            times.add(format.format(new Date(start * 1000)));
            states.add(view.getHostActivity().getString(roundState(i == current, start, data.getIs_started(), now)));
        }
        HackyViewPager pager = view.getViewPagerView();
        pager.setAdapter(new FragmentStatePagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return DdqRoundFragment.newInstance(rounds.get(position).getList());
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // false jumps to the current round without animation.
        pager.setCurrentItem(current, false);
        view.getIndicatorView().setItems(pager, times, states);
    }

    private void showError(Throwable error) {
        LogUtil.error("IndexDdqPresenterImpl-loadData-error-->" + error);
        if (view.getLinearLoading() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The listener is set again on each failure and replaces the earlier one, so one tap
        // starts one new load.
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
    }

    /** The round starting at current_round, else the last one started by the server time. */
    static int currentRound(DdqNewDataBean data, long serverTime) {
        // Falls back to index 0 when no round has started. Example: with starts 100, 200, 300,
        // server time 250 and no current_round match, the result is 1; a current_round of "300"
        // returns 2 at once.
        int current = 0;
        for (int i = 0; i < data.getList().size(); i++) {
            long start = data.getList().get(i).getStart_time();
            // current_round is compared as text with the decimal form of the start time.
            if (String.valueOf(start).equals(data.getCurrent_round())) {
                return i;
            }
            if (start <= serverTime) {
                current = i;
            }
        }
        return current;
    }

    /** The current round is running once is_started is 1 (coming before); any other round is coming if it starts after the server time, else started. */
    static int roundState(boolean isCurrent, long startTime, int isStarted, long serverTime) {
        // The current round with is_started 0 shows as coming even if its start time has passed.
        if (isCurrent) {
            return isStarted == 1 ? R.string.ddq_round_running : R.string.ddq_round_coming;
        }
        return startTime > serverTime ? R.string.ddq_round_coming : R.string.ddq_round_started;
    }
}
