/*
 * Runs the personal-center page as a lazily loaded child fragment. It inflates its layout, binds
 * widgets through ButterKnife, registers itself as click listener for the menu and update rows,
 * and hands the work to a PersonalPresenterImpl built with itself as the argument. The inherited
 * isPrepared flag holds back loading and the visibility callbacks until initView has finished.
 * Each time the page turns visible it refreshes data, starts page statistics and checks login once
 * per instance, and turning invisible ends the statistics. The presenter can reach widgets through
 * the IndexPersonalView getters at the end.
 */
package com.selvedex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.selvedex.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.selvedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvedex.shoppingguide.page.personal.setting.UserSettingActivity;
import com.selvedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvedex.shoppingguide.ui.widget.NotifyingScrollView;
import com.selvedex.shoppingguide.util.PageStatUtil;
import com.selvedex.shoppingguide.util.ScrollTitleUtil;
import com.selvedex.shoppingguide.util.common.LoginUtil;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页 - 个人中心
 */

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener,IndexPersonalView {
    // 设置
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    /**
     * This is a NotifyingScrollView rather than a plain ScrollView because setupScrollListener
     * needs its scroll-change callback.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;                // 滚动控件

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;           // 标题栏

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;                  // 用户 LOGO

    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;               // 未登陆状态文本

    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;                     // 用户名字

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;       // 累计金额

    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;              // 累计省的钱

    // 菜单
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;                       // 我的订单

    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;                         // 我的购物车

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;              // 我的收藏

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;                    // 我的足迹

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;              // 意见反馈

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;                 // 客服中心

    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;                  // 帮助

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;                   // 分享

    /**
     * Clicking this row calls presenter.checkOldUpdate(), while the row in linearPersonalUpdatePro
     * calls checkProUpdate().
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;               // 版本升级适配老版本

    // - 版本 - //
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;                  // 版本名称 - 老

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;            // 立即升级

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;                  // 版本名称

    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;      // 版本提醒

    // - 更新 - //
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;               // 版本升级 - pro

    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;                  // 版本名称 - pro

    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;            // 版本更新提醒

    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;                  // 版本名称

    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;      // 更新提示信息

    // - 下载状态 - //
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;               // 下载状态

    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;    // 下载状态文本

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;                 // 关于我们
   /**
    * Created in initPresenter with this fragment as its argument, and used by the lifecycle and
    * click methods.
    */
   private PersonalPresenter presenter;
    /**
     * Starts false for each instance and becomes true after the first login check whatever its
     * result, so UserLoginActivity opens at most once per fragment object, and a recreated
     * fragment starts over.
     */
    private boolean loginPrompted = false;              // 已提示登录
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The tag goes into the arguments Bundle under the key "tag" rather than into a constructor,
     * because the framework keeps a fragment's arguments when it recreates the fragment through
     * its no-argument constructor.
     */
    public static IndexPersonalFragment newInstance(String tag){
        Bundle args = new Bundle();
        args.putString("tag",tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void initPresenter() {
        // Every call to presenter in initView, lazyLoad, onVisible and onClick dereferences this
        // field, so it must be assigned before any of them runs.
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * Only logs here; data refresh happens in onVisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared){
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    /**
     * Runs presenter.loadData() only when both inherited flags are true, so the call from initView
     * loads nothing while the page is not visible. Exceptions from loadData are caught and logged,
     * so they do not propagate out of the lifecycle callback.
     */
    @Override
    protected void lazyLoad() {
        //这个是初始化加载数据
        if (isPrepared&&isVisibleToUser){
            try {
                presenter.loadData();
                isVisibleToUser=true;
            }catch (Exception e){
                LogUtil.error("IndexFragments-error-->"+e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skipped unless isPrepared. Each time the page becomes visible it refreshes data, starts
        // page stats, runs the one-time login check and records the page.
        if (isPrepared){
            presenter.refreshData();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // onInvisible ends the page under this same name, so renaming one requires renaming
            // the other.
            StatService.onPageStart(getActivity(), "我的页面");
            StatAgent.onEvent(getClass().getSimpleName()+"_我的页面");
            // 检测登录状态
            checkLoginState();
            // 记录页面
            PageStatUtil.recordPage(getContext(),"我的");
        }
    }

    /**
     * Ends both statistics sessions begun in onVisible. Any exception from either call is caught
     * and logged at debug level, so hiding the page does not throw from here, and nothing runs
     * before isPrepared is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared){
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e){
                LogUtil.debug("IndexPersonalFragment-->"+e.toString());
            }
        }
    }

    /**
     * Each row registered here is handled by onClick, so a row added to this list also needs a
     * case there; otherwise its clicks fall into default and do nothing.
     */
    @Override
    protected void initView() {
        linear_personal_to_setting.setOnClickListener(this);                  // 设置
        linearToMyOrder.setOnClickListener(this);                             // 我的订单
        linearToMyCar.setOnClickListener(this);                               // 我的购物车
        linear_personal_favorite.setOnClickListener(this);                    // 我的收藏
        linearPersonalFoot.setOnClickListener(this);                          // 我的足迹
        linearPersonalSuggestion.setOnClickListener(this);                    // 意见反馈
        linearPersonalService.setOnClickListener(this);                       // 客服中心
        linearPersonalAboutUs.setOnClickListener(this);                       // 关于我们
        linear_personal_help.setOnClickListener(this);                        // 帮助
        linearPersonalShare.setOnClickListener(this);                         // 分享
        linearPersonalUpdateOld.setOnClickListener(this);                     // 版 本
        linearPersonalUpdatePro.setOnClickListener(this);                     // 更新

        // Order matters: the listeners and presenter data are set up first, then isPrepared is set
        // true so the guard in lazyLoad() can pass on the call that follows.
        presenter.initData();
        setupScrollListener();
        isPrepared=true;
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    // ================================================ 监听回调 ======================================================

    private void setupScrollListener() {
        // Only vertical offsets are used: each change passes the new top offset t and the previous
        // oldt with the title bar, so scrolling from 0 to 120 px calls updateTitle(context, 120,
        // 0, titleBar).
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollTitleUtil.updateTitle(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    // ================================================ 自定制 =======================================================

    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        // Compares keyCode alone and ignores event: KEYCODE_BACK gives false, and any other code
        // such as KEYCODE_MENU gives true. Being static, it needs no fragment instance.
        if (keyCode != KeyEvent.KEYCODE_BACK){
            return true;
        } else {
            return false;
        }
    }

    /* 检测登录状态 */
    private void checkLoginState() {
        // Both branches set loginPrompted, so only the first call on this instance consults
        // LoginUtil. When the user is not logged in, it starts UserLoginActivity from the host
        // activity and does not wait for a result.
        if (!loginPrompted) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent login = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(login);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }


    /**
     * Settings opens directly from the fragment, whereas every other row goes through the
     * presenter.
     */
    private void openSettings() {
        Intent settings = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(settings);
    }


    // ================================================ 点击回调 ======================================================
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, passing each numeric code unchanged to openPage or
        // openTradePage. The presenter decides what a code means, so each code must stay paired
        // with its row, and ids without a case fall to default and are ignored.
        switch (v.getId()){
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkOldUpdate();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkProUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20009);
                break;
            case R.id.linear_to_my_order:
                // Order and cart use openTradePage, a separate presenter entry from openPage, with
                // codes in a different numeric range.
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openTradePage(30001);
                break;
            default:
                break;
        }
    }


    /**
     * Unbinding sets all 29 bound fields to null, so every getter below returns null until
     * onCreateView binds a new view. The presenter still holds this fragment, and any call it
     * makes through those getters in between gets null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout params, and the inflated view is
        // kept in rootView.
        rootView=inflater.inflate(R.layout.fragment_index_personal_new,container, false);
    }

    /**
     * The getters from here to the end implement IndexPersonalView by returning the bound fields
     * as they are; they keep no state of their own and return null before bind and after unbind.
     */
    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserName() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBase() {
        return linear_personal_save_money_base;
    }

    @Override
    public TextView getSaveMoneyValue() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    /**
     * This returns the pro group's version-name container, while the old group's container
     * linearVersionNameOld has no getter here or in IndexPersonalView, so only the fragment can
     * reach it.
     */
    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusText() {
        return tv_personal_app_update_download_status;
    }
}
