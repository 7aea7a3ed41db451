/*
 * Shows the 小编说 page as a BaseChildFragment whose web view, progress bar, pull-to-refresh layout
 * and error panel reach an IndexEditorPresenter through the IndexEditorView getters. inflateLayout
 * inflates the layout and takes the web view, and the @Bind widgets are filled by the ViewBinder.
 * initView then wires refresh and asks the presenter to init and load. Visibility changes report
 * to two stat services and resume or pause the web view.
 */
package com.selvedex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.editor.presenter.IIndexEditorPresenter;
import com.selvedex.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.selvedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 功能：小编说Fragment
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexEditorView {

    /**
     * This instance's web view, set in inflateLayout; onDestroyView destroys and clears it.
     */
    AdvancedWebView webView;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Created in initPresenter with this fragment as its view; initView and onRefresh use it, so
     * initPresenter must run before either.
     */
    private IIndexEditorPresenter presenter;

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * 根据参数获得自己的实例
     */
    public static IndexEditorSayFragment newInstance(String param) {
        // The argument is stored under the key "tag"; nothing in this class reads it back.
        Bundle bundle = new Bundle();
        bundle.putString("tag", param);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || isPrepared) {
            return;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each stat service gets its own page name: the plain title here, and the class's simple
        // name plus the title for StatAgent, giving IndexEditorSayFragment_小编说.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // webView is set only in inflateLayout, so a visibility change before that finds it null.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Wrapped so that a failure while reporting or pausing is logged rather than thrown, for
        // example when getActivity() returns null once the fragment is detached.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Needs the bound widgets and the presenter to be set. The listener routes pull-to-refresh
        // to onRefresh, and init is called on the presenter before loadData.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        // activity is a field inherited from the base class, exposed to the presenter through
        // IndexEditorView.
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // Assigned by hand because it has no @Bind, so ButterKnife.unbind leaves it set;
        // onDestroyView clears it.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        // Null before inflateLayout and after onDestroyView, so callers must check it.
        return webView;
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the bound widgets are cleared, and last the web view is destroyed
        // and dropped, so no reference to it outlives the view.
        super.onDestroyView();
        ButterKnife.unbind(this); // 解绑定
        webView.destroy();
        webView = null;
    }

    @Override
    public void onRefresh() {
        // Reached only after initView has registered this fragment as the refresh listener.
        presenter.refresh();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
