package com.selvedex.shoppingguide.page.index.nine.bean;

import com.selvedex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/** The nine tab's navigation entries and categories; Goods is one page of a category's goods. */
public class NineIndexBean {
    private List<Navigation> navigation;
    private List<Category> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public static class Navigation {
        private String name;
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

    public static class Category {
        private int cid;
        private String name;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }

    public static class Goods {
        private int total;
        private List<NormGoodsBean> list;

        public int getTotal() {
            return total;
        }

        public List<NormGoodsBean> getList() {
            return list;
        }
    }
}
