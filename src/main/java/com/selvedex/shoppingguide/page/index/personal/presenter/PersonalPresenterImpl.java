/*
 * Fills the personal tab from login state and server data, and routes its taps. initData picks the
 * update row once. refreshData redraws the user row and, when the user is signed in, fetches
 * coupon counts for the saving total, keeping at most one such request in flight through saving.
 * Codes passed to openPage and openTradePage become server page links or app screens, and update
 * checks go through AppUpdateChecker with the shown row's views.
 */
package com.selvedex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.selvedex.shoppingguide.page.index.personal.IndexPersonalView;
import com.selvedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.selvedex.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalPresenterImpl implements PersonalPresenter {
    /**
     * Indexed by offset from a code base: openPage maps 20007 to suggestion through 20010 to help,
     * and openTradePage maps 30001 to cart and 30002 to orders.
     */
    private static final String[] PAGES = {"suggestion", "service", "about", "help"}, TRADE_PAGES = {"cart", "orders"};
    private final IndexPersonalView view;
    /**
     * Holds the latest coupon-count request; once it finishes or fails, RxJava unsubscribes it,
     * which lets the next refresh ask again.
     */
    private Subscription saving;

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /** The pro row (download inside the app) where the system has a DownloadManager, else the old row. */
    @Override
    public void initData() {
        Activity activity = view.getActivity();
        boolean pro = activity.getSystemService(Context.DOWNLOAD_SERVICE) != null;
        view.getUpdateProLayout().setVisibility(pro ? View.VISIBLE : View.GONE);
        // The installed version name goes only into the row being shown.
        view.getUpdateOldLayout().setVisibility(pro ? View.GONE : View.VISIBLE);
        (pro ? view.getVersionNamePro() : view.getVersionNameOld()).setText(AppUpdateChecker.running(activity).versionName);
    }

    @Override
    public void loadData() {
        refreshData();
    }

    @Override
    public void refreshData() {
        final Activity activity = view.getActivity();
        boolean signedIn = LoginUtil.isLogin(activity);
        view.getLoginRegister().setVisibility(signedIn ? View.GONE : View.VISIBLE);
        view.getUserName().setVisibility(signedIn ? View.VISIBLE : View.GONE);
        view.getUserName().setText(LoginUtil.getUserName(activity));
        // When signed in, both listeners are set to null; when signed out, tapping the logo or the
        // login text opens the login screen.
        View.OnClickListener login = signedIn ? null : v -> activity.startActivity(new Intent(activity, UserLoginActivity.class));
        view.getUserLogo().setOnClickListener(login);
        view.getLoginRegister().setOnClickListener(login);
        // A signed-out user gets no request, and the saving panel is hidden.
        if (!signedIn) {
            view.getSaveMoneyBase().setVisibility(View.GONE);
            return;
        }
        // A request still in flight is left to finish instead of a duplicate being sent.
        if (saving != null && !saving.isUnsubscribed()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam("user/coupon-times"));
        saving = ApiClient.getApi("http://mapi.example/")
                .getCouponTimes(ApiParamsUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A missing value view means the page's views are gone; missing data or a
                    // missing list leaves the panel as it was.
                    if (view.getSaveMoneyValue() == null || result.getData() == null || result.getData().getTotal_saving() == null) {
                        return;
                    }
                    long total = 0; // the saving total: the sum of coupon_num over all total_saving entries
                    for (ResponseGetCouponTimes.DataBean.TotalSavingBean entry : result.getData().getTotal_saving()) {
                        // For entries with coupon_num 3 and 5, the panel shows 8.
                        total += entry.getCoupon_num();
                    }
                    view.getSaveMoneyValue().setText(activity.getString(R.string.personal_saving, total));
                    // The panel appears only after a successful sum, so a failed request leaves it
                    // in its previous state.
                    view.getSaveMoneyBase().setVisibility(View.VISIBLE);
                }, e -> LogUtil.error("PersonalPresenterImpl-saving-->" + e));
    }

    private static String pageUrl(String name) {
        // For example, pageUrl("about") gives the API base address followed by ?r=page/about.
        return ApiClient.baseUrl("http://mapi.example/") + "?r=page/" + name;
    }

    @Override
    public void openPage(int code) {
        Activity activity = view.getActivity();
        // Code 20005 switches to the favourites tab and needs the host to be an IndexActivity, and
        // 20006 opens BrowseGoodsActivity. Any other code must lie from 20007 to 20010 so that it
        // indexes PAGES.
        if (code == 20005) {
            ((IndexActivity) activity).showTab(IndexActivity.TAB_FAVORITE);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            AppUpdateChecker.openUrl(activity, pageUrl(PAGES[code - 20007]));
        }
    }

    @Override
    public void share() {
        Activity activity = view.getActivity();
        // The shared text combines the app name with the share page link, and the chooser is
        // titled with ly_share.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.personal_share_text, activity.getString(R.string.app_name), pageUrl("share")));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.ly_share)));
    }

    @Override
    public void checkOldUpdate() {
        // No status view is passed, so an accepted update opens the link instead of downloading.
        AppUpdateChecker.check(view.getActivity(), view.getVersionNameNotificationOld(), null);
    }

    @Override
    public void checkProUpdate() {
        // With the status view, an accepted update is downloaded inside the app.
        AppUpdateChecker.check(view.getActivity(), view.getVersionNameNotificationPro(), view.getDownloadStatusText());
    }

    @Override
    public void openTradePage(int code) {
        // Only codes 30001 and 30002 fall inside TRADE_PAGES.
        AppUpdateChecker.openUrl(view.getActivity(), pageUrl(TRADE_PAGES[code - 30001]));
    }
}
