/*
 * Shows the home page's featured list as a two-column, pull-to-refresh grid whose data is loaded
 * through a presenter. The first load is requested once the page is visible and initView has
 * marked it prepared. Later visits only pass the first visible grid position to the presenter. A
 * pull-to-refresh reloads the list and also asks the floating button and the hosting IndexActivity
 * to refresh. Floating-button views and the full refresh come from IndexHomeFragment's static
 * members, and visibility changes are reported to statistics calls.
 */
package com.selvedex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.selvedex.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.selvedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvedex.shoppingguide.util.PageStatUtil;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.selvedex.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomePickFragment
		extends BaseFragment
		implements
		        ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener,
		OnRefreshListener,
		HomeRecyclerViews {
	@Bind(R.id.swipe_target)
	RecyclerView       recyclerNewsArrival;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout  mSwipeToLoadLayout;
	@Bind(R.id.image_error_reminder)
	ImageView imageErrorReminder;
	@Bind(R.id.tv_error_reminder)
	TextView  tvErrorReminder;
	@Bind(R.id.btn_error_reload)
	Button    btnErrorReload;
	@Bind(R.id.linear_error_reload)
	LinearLayout linearErrorReload;

	/**
	 * Created by initPresenter with this fragment as its view; lazyLoad and onRefresh both
	 * dereference it.
	 */
	private HomePickPresenter              presenter;
	private GridLayoutManager              layoutManager;
	/**
	 * Null until initView reads it from the arguments, so a visibility report made before that
	 * records a null page name.
	 */
	private String                         pageName;

	/**
	 * These flags are set in lazyLoad and the visibility callbacks; timerStarted and showTop are
	 * read only by the log lines.
	 */
	private boolean timerStarted = false;
	private boolean showTop      = false;
	private boolean loaded       = false;


	/**
	 * Stores the name unchanged, so a null name stays null, unlike the category fragment's
	 * newInstance.
	 */
	public static HomePickFragment newInstance(String pageName)
	{
		Bundle bundle = new Bundle();
		bundle.putString("page_name", pageName);
		HomePickFragment fragment = new HomePickFragment();
		fragment.setArguments(bundle);

		return fragment;
	}


	@Override public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills the @Bind fields from the returned root; they are null before this call and again
		// after onDestroyView.
		ButterKnife.bind(this, view);

		return view;
	}


	@Override protected void inflateLayout(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
	}


	@Override protected void onVisible() {
		super.onVisible();
		LogUtil.log(
				"IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" +
						showTop + "_" +
						timerStarted);

		// With no activity attached, no tracking is sent and showTop is left unchanged.
		if (activity != null) {
			showTop = true;
			StatAgent.onPageStart("首页列表_精选");
			StatService.onPageStart(activity.getApplicationContext(), "首页");
			PageStatUtil.recordPage(getActivity(), pageName);
		}
	}

	@Override protected void onInvisible()
	{
		LogUtil.log(
				"IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" +
						showTop + "_" +
						timerStarted);
		// The log line comes first, so it shows showTop as it was before this method clears it.
		super.onInvisible();
		showTop = false;
		// Ends tracking only when the base class's isPageStarted flag is set and an activity is
		// attached.
		if (isPageStarted && activity != null) {
			StatAgent.onPageEnd();
			StatService.onPageEnd(activity.getApplicationContext(), "首页");
		}
	}


	// Loads only once the page is visible and its views are ready
	@Override protected void lazyLoad()
	{
		if (!isVisibleToUser || !isPrepared) {
			return;
		}

		// Every pass first sets position 1 and the flags. A later visit with an adapter already
		// present replaces the position with the first visible item, or -1 when no item is laid
		// out.
		presenter.setCurrentPosition(1);
		timerStarted = true;
		loaded = true;
		showTop = true;
		// The presenter is asked to load only while the recycler has no adapter.
		if (recyclerNewsArrival.getAdapter() == null) {
			presenter.loadData();
		} else {
			presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
		}
	}


	@Override protected void initView()
	{
		// This read requires the fragment to have been given arguments, as newInstance does.
		pageName = getArguments().getString("page_name");

		recyclerNewsArrival.setHasFixedSize(true);
		layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerNewsArrival.setLayoutManager(layoutManager);
		recyclerNewsArrival.addItemDecoration(
				new HomeSpaceItemDecoration(getActivity()
						.getApplicationContext(), 5));

		// isPrepared must be set before lazyLoad or the guard skips the load. The refresh
		// listener is attached only after the first load is requested.
		isPrepared = true;
		lazyLoad();

		mSwipeToLoadLayout.setOnRefreshListener(this);
	}

	@Override public void initPresenter()
	{
		presenter = new HomePickPresenterImpl(this);
	}


	@Override public void onPause()
	{
		super.onPause();

		LogUtil.log(
				"IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop +
						"_" + timerStarted);
	}


	@Override public void onResume()
	{
		super.onResume();

		LogUtil.log(
				"IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop +
						"_" + timerStarted);
	}


	@Override public void onDestroyView()
	{
		super.onDestroyView();

		ButterKnife.unbind(this);
	}


	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}


	@Override public void onRefresh()
	{
		// The floating button is updated first, then the list is reloaded, then the host activity
		// is told to update and reload.
		IndexHomeFragment.updateFloatButton();
		presenter.loadData();

		// The cast requires the host to be an IndexActivity, and getActivity() must be non-null,
		// so this refresh assumes the fragment is attached to that activity.
		IndexActivity indexActivity = (IndexActivity) getActivity();
		indexActivity.updateOnRefresh();
		indexActivity.reloadOnRefresh();
	}


	@Override public void refreshLayout()
	{
		// Hands the whole refresh to IndexHomeFragment's static refreshAll instead of using this
		// fragment's own views.
		IndexHomeFragment.refreshAll();
	}


	@Override public Activity getHostActivity()
	{
		return activity;
	}


	@Override public RecyclerView getRecyclerView()
	{
		return recyclerNewsArrival;
	}


	@Override public GridLayoutManager getLayoutManager()
	{
		return layoutManager;
	}


	@Override public com.aspsine.swipetoloadlayout.SwipeToLoadLayout getSwipeToLoadLayout()
	{
		return mSwipeToLoadLayout;
	}

	/**
	 * These views are reached through IndexHomeFragment's static getters, so this fragment's
	 * unbind does not clear them.
	 */
	@Override public RelativeLayout getFloatLayout()
	{
		return IndexHomeFragment.getFloatButtonLayout();
	}


	@Override public LinearLayout getFloatBtnNumLayout()
	{
		return IndexHomeFragment.getFloatBtnNumLayout();
	}


	@Override public LinearLayout getFloatToTopLayout()
	{
		return IndexHomeFragment.getFloatToTopLayout();
	}

	@Override public TextView getFloatBtnNumCurrent()
	{
		return IndexHomeFragment.getFloatBtnNumCurrent();
	}

	@Override public TextView getFloatBtnNumTotal()
	{
		return IndexHomeFragment.getFloatBtnNumTotal();
	}

	@Override public View getCutLineView()
	{
		return IndexHomeFragment.getCutLineView();
	}


	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}


	@Override public void onPageSelected(int position)
	{

	}


	@Override public void onPageScrollStateChanged(int state)
	{

	}
}
