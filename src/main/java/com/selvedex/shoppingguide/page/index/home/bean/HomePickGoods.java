/*
 * Pairs a saving total, which defaults to 0, with a list of goods, which stays null until setList
 * runs.
 */
package com.selvedex.shoppingguide.page.index.home.bean;

import com.selvedex.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

}
