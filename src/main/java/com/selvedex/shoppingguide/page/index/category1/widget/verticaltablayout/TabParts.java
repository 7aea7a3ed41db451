/*
 * Two value holders that a vertical tab is built from. TabItem carries the title text that
 * TextTabItemView shows, and TabBadge carries an int number; both are fixed at construction.
 */
package com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout;

/** What a vertical tab shows: its item (title) and its badge. */
public class TabParts {
    public static class TabItem {
        private final String title;

        public TabItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class TabBadge {
        private final int number;

        public TabBadge(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
