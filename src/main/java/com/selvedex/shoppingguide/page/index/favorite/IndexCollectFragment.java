/*
 * A child page that shows the user's favorites list. It acts as the view side of a presenter,
 * handing its bound widgets to CollectPresenterImpl through the CollectView getters. It forwards
 * load requests with code 70002 on setup and 70001 on each visible event and pull-to-refresh.
 * Setup needs a fixed order: initPresenter before initView, since initView uses presenter, then
 * ButterKnife binding in onCreateView, cleared again in onDestroyView. When the page becomes
 * visible, it also runs a one-time login check and records a page-stat entry under title.
 */
package com.selvedex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.favorite.CollectView;
import com.selvedex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.selvedex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.selvedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.selvedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvedex.shoppingguide.util.PageStatUtil;
import com.selvedex.shoppingguide.util.common.LoginUtil;
import com.selvedex.shoppingguide.util.common.LogUtil;

import rx.subscriptions.CompositeSubscription;

public class IndexCollectFragment
  extends BaseChildFragment
  implements View.OnClickListener, OnRefreshListener, CollectView
{
  /**
   * Replaced with a new CompositeSubscription each time inflateLayout runs.
   */
  protected CompositeSubscription subscriptions;
  /**
   * Built in initPresenter with this fragment as its view. Every request path (initView,
   * onVisible, onRefresh) goes through it.
   */
  private CollectPresenter presenter;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.btn_to_login)
  TextView btn_to_login;
  @Bind(R.id.checkbox_collect_all)
  CheckBox checkbox_collect_all;
  @Bind(R.id.checkbox_collect_invalid)
  CheckBox checkbox_collect_invalid;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.linear_float_btn_num)
  LinearLayout linearFloatBtnNum;
  @Bind(R.id.linear_float_btn_to_top)
  LinearLayout linearFloatBtnToTop;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.linear_left_back)
  LinearLayout linearLeftBack;
  @Bind(R.id.linear_all_base)
  LinearLayout linear_all_base;
  @Bind(R.id.linear_all_cbx)
  LinearLayout linear_all_cbx;
  @Bind(R.id.linear_collect_delete)
  LinearLayout linear_collect_delete;
  @Bind(R.id.linear_collect_manage)
  LinearLayout linear_collect_manage;
  @Bind(R.id.linear_invalid_base)
  LinearLayout linear_invalid_base;
  @Bind(R.id.linear_invalid_cbx)
  LinearLayout linear_invalid_cbx;
  @Bind(R.id.linear_not_login)
  LinearLayout linear_not_login;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.swipe_target)
  RecyclerView recyclerGoodsList;
  @Bind(R.id.relative_float_btn)
  RelativeLayout relativeFloatBtn;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.tv_float_btn_num_current)
  TextView tvFloatBtnNumCurrent;
  @Bind(R.id.tv_float_btn_num_total)
  TextView tvFloatBtnNumTotal;
  @Bind(R.id.tv_goods_list_title)
  TextView tvGoodsListTitle;
  @Bind(R.id.custom_dialog_progress_message)
  TextView tvLoadingMessage;
  @Bind(R.id.tv_collect_all_bracket1)
  TextView tv_collect_all_bracket1;
  @Bind(R.id.tv_collect_all_bracket2)
  TextView tv_collect_all_bracket2;
  @Bind(R.id.tv_collect_all_num)
  TextView tv_collect_all_num;
  @Bind(R.id.tv_collect_all_remind)
  TextView tv_collect_all_remind;
  @Bind(R.id.tv_collect_invalid_bracket1)
  TextView tv_collect_invalid_bracket1;
  @Bind(R.id.tv_collect_invalid_bracket2)
  TextView tv_collect_invalid_bracket2;
  @Bind(R.id.tv_collect_invalid_num)
  TextView tv_collect_invalid_num;
  @Bind(R.id.tv_collect_invalid_remind)
  TextView tv_collect_invalid_remind;
  @Bind(R.id.tv_collect_manage)
  TextView tv_collect_manage;
  /**
   * Placeholder until initView replaces it. onVisible passes this value to page tracking.
   */
  private String title = "Title";
  /**
   * Becomes true after the first checkLogin call whichever branch runs, so the login screen is
   * opened at most once per fragment instance.
   */
  private boolean loginChecked = false;

  // Opens the login page once if the user is not logged in.
  private void checkLogin()
  {
    // Once checked, later visible events skip the check, even if the login state has changed
    // since.
    if (loginChecked)
      return;
    if (!LoginUtil.isLogin(getContext()))
    {
      Intent intent = new Intent(getActivity(), UserLoginActivity.class);
      getActivity().startActivity(intent);
      // Marked as checked right after launching login, so returning from the login screen does not
      // launch it again.
      loginChecked = true;
      return;
    }
    loginChecked = true;
  }

  /**
   * The tag goes into the arguments Bundle under key "tag". Fragment arguments are restored by
   * Android when the fragment is recreated.
   */
  public static IndexCollectFragment newInstance(String tag)
  {
    Bundle bundle = new Bundle();
    bundle.putString("tag", tag);
    IndexCollectFragment fragment = new IndexCollectFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * The getters below let the presenter reach the bound widgets through CollectView. Each returns
   * the field as it is, so it yields null before binding and after onDestroyView.
   */
  @Override
  public CheckBox getCheckboxCollectAll()
  {
    return this.checkbox_collect_all;
  }

  @Override
  public CheckBox getCheckboxCollectInvalid()
  {
    return this.checkbox_collect_invalid;
  }

  @Override
  public Button getBtnErrorReload()
  {
    return this.btnErrorReload;
  }

  @Override
  public LinearLayout getLinearAllBase()
  {
    return this.linear_all_base;
  }

  @Override
  public LinearLayout getLinearAllCbx()
  {
    return this.linear_all_cbx;
  }

  @Override
  public LinearLayout getLinearCollectDelete()
  {
    return this.linear_collect_delete;
  }

  @Override
  public LinearLayout getLinearCollectManage()
  {
    return this.linear_collect_manage;
  }

  @Override
  public LinearLayout getLinearErrorReload()
  {
    return this.linearErrorReload;
  }

  @Override
  public LinearLayout getLinearInvalidBase()
  {
    return this.linear_invalid_base;
  }

  @Override
  public LinearLayout getLinearInvalidCbx()
  {
    return this.linear_invalid_cbx;
  }

  @Override
  public LinearLayout getLinearLoading()
  {
    return this.linearLoading;
  }

  @Override
  public LinearLayout getLinearNotLogin()
  {
    return this.linear_not_login;
  }

  @Override
  public RecyclerView getRecyclerGoodsList()
  {
    return this.recyclerGoodsList;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout()
  {
    return this.mSwipeToLoadLayout;
  }

  @Override
  public TextView getTvCollectAllBracket1()
  {
    return this.tv_collect_all_bracket1;
  }

  @Override
  public TextView getTvCollectAllBracket2()
  {
    return this.tv_collect_all_bracket2;
  }

  @Override
  public TextView getTvCollectAllNum()
  {
    return this.tv_collect_all_num;
  }

  @Override
  public TextView getTvCollectAllRemind()
  {
    return this.tv_collect_all_remind;
  }

  @Override
  public TextView getTvCollectInvalidBracket1()
  {
    return this.tv_collect_invalid_bracket1;
  }

  @Override
  public TextView getTvCollectInvalidBracket2()
  {
    return this.tv_collect_invalid_bracket2;
  }

  @Override
  public TextView getTvCollectInvalidNum()
  {
    return this.tv_collect_invalid_num;
  }

  @Override
  public TextView getTvCollectInvalidRemind()
  {
    return this.tv_collect_invalid_remind;
  }

  @Override
  public TextView getTvCollectManage()
  {
    return this.tv_collect_manage;
  }

  @Override
  public TextView getTvLoadingMessage()
  {
    return this.tvLoadingMessage;
  }

  @Override
  public void initPresenter()
  {
    // initView dereferences presenter, so this has to run before it.
    this.presenter = new CollectPresenterImpl(this);
  }

  @Override
  protected void initView()
  {
    // Set before lazyLoad below so its isPrepared check can pass.
    this.isPrepared = true;
    // Pull-to-refresh on this layout calls onRefresh, which requests code 70001.
    this.mSwipeToLoadLayout.setOnRefreshListener(this);
    // The title is set here before it is shown in the header. onVisible later reads the same value
    // for page stats.
    this.title = "我的收藏";
    this.tvGoodsListTitle.setText(this.title);
    // The presenter is initialised before its first request. Setup always starts with code 70002,
    // while later reloads use 70001.
    this.presenter.init();
    this.presenter.requestData(70002);
    lazyLoad();
  }

  @Override
  protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The layout is inflated with attachToRoot false, so the container only supplies layout
    // parameters and the parent fragment decides when to attach it.
    this.rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
    this.subscriptions = new CompositeSubscription();
  }

  @Override
  protected void lazyLoad()
  {
    // Runs only when the page is visible and the views are prepared.
    if (this.isVisibleToUser && this.isPrepared)
    {
      try
      {
        this.isVisibleToUser = true;
      }
      catch (Exception e)
      {
        LogUtil.error("IndexFragments-error-->" + e.toString());
      }
    }
  }

  @Override
  protected void onInvisible()
  {
    // Calls super first so the base class updates its own state before this logging runs.
    super.onInvisible();
    if (this.isPrepared)
      LogUtil.log("IndexPersonalFragment-onInvisible->");
  }

  @Override
  protected void onVisible()
  {
    super.onVisible();
    // Each time the fragment becomes visible while prepared, it requests code 70001, runs the
    // one-time login check and records a page view under title.
    if (this.isPrepared)
    {
      // Because this runs on every visible event, switching back to the page reloads the list each
      // time, not only the first time.
      this.presenter.requestData(70001);
      LogUtil.log("IndexPersonalFragment-onVisible->");
      checkLogin();
      // Recorded after the login check. On the first visible event, title already holds the value
      // set in initView, because this block only runs once isPrepared is true.
      PageStatUtil.recordPage(getContext(), this.title);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // super returns the root view that the base class prepared. Binding searches that tree, so it
    // must come after super.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Unbinding follows super so the view fields stay readable during the base class teardown,
    // then are cleared.
    ButterKnife.unbind(this);
  }

  @Override
  public void onRefresh()
  {
    // Uses the same request code as onVisible, so a pull refresh and a return to the page load the
    // list the same way.
    this.presenter.requestData(70001);
  }

  @Override
  public Activity getHostActivity()
  {
    // getActivity returns null while the fragment is detached, so the presenter must not call this
    // after detachment.
    return getActivity();
  }

  @Override
  public void onClick(View view)
  {
  }

  @Override
  public void onPause()
  {
    // Adds only a log line; the pause handling itself stays in the base class.
    super.onPause();
    LogUtil.log("IndexPersonalFragment-onPause->");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    LogUtil.log("IndexPersonalFragment-onResume->");
  }
}
