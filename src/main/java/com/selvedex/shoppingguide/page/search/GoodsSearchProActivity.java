package com.selvedex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.selvedex.shoppingguide.data.cache.SearchHistoryCache;

/**
 * The search page: the words page (DtkSearchFragment) first, the results page (AllSearchFragment)
 * hidden until a word is searched. Both are pages told their visibility by setUserVisibleHint.
 */
public class GoodsSearchProActivity extends AppCompatActivity {
    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        dtkSearchFragment = (DtkSearchFragment) manager.findFragmentByTag("dtk");
        allSearchFragment = (AllSearchFragment) manager.findFragmentByTag("all");
        if (dtkSearchFragment == null || allSearchFragment == null) {
            dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
            allSearchFragment = AllSearchFragment.newInstance("all");
            manager.beginTransaction().add(android.R.id.content, dtkSearchFragment, "dtk")
                    .add(android.R.id.content, allSearchFragment, "all").hide(allSearchFragment).commit();
        }
        dtkSearchFragment.setUserVisibleHint(true);
    }

    /** Stores the word in the search history and shows the results page searching it; an empty word is not searched. */
    public void showResults(String keyword) {
        keyword = keyword == null ? "" : keyword.trim();
        if (keyword.isEmpty()) {
            return;
        }
        SearchHistoryCache.addHistory(keyword);
        getSupportFragmentManager().beginTransaction().hide(dtkSearchFragment).show(allSearchFragment).commit();
        getSupportFragmentManager().executePendingTransactions();
        dtkSearchFragment.setUserVisibleHint(false);
        allSearchFragment.setKeyword(keyword);
        allSearchFragment.setUserVisibleHint(true);
    }
}
