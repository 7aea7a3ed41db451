/*
 * Drives the all-search screen: a back button, a keyword edit box and label, and a prompt that
 * offers to search for text found on the clipboard. ButterKnife fills the view fields in
 * onCreateView and clears them in onDestroyView. initView wires the back button and marks the view
 * prepared, and lazyLoad then asks the AllSearchPresenter to load data once the fragment is also
 * visible. The presenter gets this fragment as its AllSearchView, whose getters return the bound
 * views. The isResumed flag is set in onStart and cleared in onInvisible, and it decides whether
 * onResume repeats the clipboard check.
 */
package com.selvedex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.data.cache.SearchHistoryCache;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.selvedex.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.selvedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvedex.shoppingguide.ui.widget.CleanableEditText;
import com.selvedex.shoppingguide.ui.widget.dialog.CustomDialog.CustomDialogBuilder;
import com.selvedex.shoppingguide.util.helper.ClipboardUtils;
import com.selvedex.shoppingguide.util.helper.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 综合搜索——fragment
 */
public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, OnItemClickListener, AllSearchView {

    /**
     * Used as the page name passed to StatAgent.onPageStart.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * True from the end of onStart until onInvisible runs; onResume checks the clipboard only
     * while it is true.
     */
    private boolean isResumed = false;

    private AllSearchPresenter presenter;

    /**
     * Stores the category under the argument key category_tag before returning the fragment.
     */
    public static AllSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
    检查剪切板的关键词
     */
    private void checkClipboardKeyword() {
        // Compares against the last clipboard text already offered, so the same text prompts only
        // once. If the saved value is bag and the clipboard still holds bag, nothing happens. A
        // new value such as shoes shows the dialog and becomes the saved value.
        String appKey = SearchHistoryCache.getLastClipboardKeyword();
        String keyword = ClipboardUtils.getClipboardText();
        // Null or empty clipboard text never produces a dialog.
        if (!appKey.equals(keyword) && keyword != null && !keyword.equals("")) {
            showKeywordDialog(keyword);
            SearchHistoryCache.saveLastClipboardKeyword(keyword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has already run a check and saved the text, so this repeat shows a dialog only
        // if the clipboard changed in between.
        if (isResumed) {
            checkClipboardKeyword();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only when the base class's isPageStarted flag is set.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        // Clearing the flag makes onResume skip the clipboard check until onStart runs again.
        isResumed = false;
    }

    @Override
    protected void lazyLoad() {
        // Needs both the visible flag and the isPrepared flag set by initView. There is no
        // once-only flag here, so every call that finds both set asks the presenter to load again.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit box is null once the views are unbound, so the keyboard is hidden only
                // while it still exists; the host activity is finished either way.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Setting isPrepared before calling lazyLoad lets a fragment that is already visible load
        // its data right away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment to the presenter as its AllSearchView.
        presenter = new AllSearchPresenterImpl(this);
    }

    /*
     * 获取搜索的关键词
     */
    public String getSearchKeyword() {
        // Returns the trimmed text, or an empty string once the edit box has been unbound.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }

    @Override
    public void onItemClick(int position) {
    }

    /*
        显示复制keyword的Dialog
         */
    private void showKeywordDialog(final String keyword) {
        // Shows nothing when no activity is attached, because both the color lookup and the dialog
        // builder need it.
        if (activity != null) {
            SpannableString spannableString = new SpannableString(keyword);
            // Colors the whole keyword, from index 0 to its length, in the title bar color.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_title_bar)),
                    0,
                    keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(activity);
            customDialogBuilder.setMessage(spannableString);
            customDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming builds a search item with act 1 and the keyword as both its name
                    // and its description, then hands it to presenter.searchGoods. Cancelling only
                    // dismisses the dialog.
                    Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
                    goods_search_hot.setAct(1);
                    goods_search_hot.setName(keyword);
                    goods_search_hot.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchGoods(goods_search_hot);
                    }
                }
            });

            customDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            customDialogBuilder.create().show();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onStart() {
        super.onStart();
        checkClipboardKeyword();
        isResumed = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container and stores the result in
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class creates the view fills the @Bind fields from that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base class tears down the view sets all six view fields to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Non-empty input goes into both the edit box and the label, the cursor moves to the end, and
     * presenter.searchKeyword runs with an act 1 item named and described by the keyword. For
     * example, shoes puts the cursor at 5. Null or empty input does nothing. The view fields are
     * used without checks, so the views must be bound.
     */
    public void setKeyword(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
            goods_search_hot.setAct(1);
            goods_search_hot.setName(keyword);
            goods_search_hot.setDescribe(keyword);

            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());

            presenter.searchKeyword(goods_search_hot);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
