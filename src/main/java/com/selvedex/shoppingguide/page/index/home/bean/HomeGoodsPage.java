package com.selvedex.shoppingguide.page.index.home.bean;

import com.selvedex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/** One page of a category's goods and the number of goods of all its pages. */
public class HomeGoodsPage {
    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
