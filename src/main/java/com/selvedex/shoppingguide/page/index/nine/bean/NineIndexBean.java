/*
 * Holds the nine index answer that IndexNineNewPresenter reads: the navigation entries feed the
 * four-column grid, and each category becomes one pager page; a null categories list is treated
 * there as a failed load.
 */
package com.selvedex.shoppingguide.page.index.nine.bean;

import com.selvedex.shoppingguide.model.db.Today_Classify;

import java.util.List;

/** The nine tab's navigation entries and categories. */
public class NineIndexBean {
    private List<Navigation> navigation;
    private List<Today_Classify> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Today_Classify> getCategories() {
        return categories;
    }

    public static class Navigation {
        private String name;
        /**
         * Passed with jump_value to CategoryLevel2Fragment.followJump when the entry is tapped.
         */
        private int jump_type;
        private String jump_value;

        public String getName() {
            return name;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }
    }
}
