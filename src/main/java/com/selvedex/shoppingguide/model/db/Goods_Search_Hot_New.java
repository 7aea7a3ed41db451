/*
 * A search word with a description and three int fields. It is Serializable so it can travel as an
 * Intent extra. followJump does this under "intent_search_data_from", with name and describe set
 * to the same text.
 */
package com.selvedex.shoppingguide.model.db;

import java.io.Serializable;

public class Goods_Search_Hot_New implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String describe;
    private int type;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
