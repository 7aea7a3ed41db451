/*
 * Plain data holder for one home-page module's display settings: title, subtitle and a
 * title-visibility flag, background color and image, margins, paddings, width unit and size, row
 * count, logo, and button-related ints. Each field has a plain getter and setter with no checks.
 * String fields start as "" and int fields start at 0, so a bean whose fields were never set
 * returns "" and 0 rather than null. A setter stores exactly what it is given, including null.
 */
package com.selvedex.shoppingguide.page.index.home.bean;

/**
 * Description :  module_info类
 */

public class HomePageModulesInfoBean {
    // 模块标题
    private String title = "";
    // 模块副标题
    private String subtitle = "";
    // 模块标题是否显示
    private int title_visible = 0;
    // 背景颜色
    private String bg_color = "";
    //背景图片
    private String bg_image = "";
    // 上外边距
    private int margin_top = 0;
    // 下外边距
    private int margin_bottom = 0;
    // 左外边距
    private int margin_left = 0;
    // 右外边距
    private int margin_right = 0;
    // 左右内间距
    private int padding_left = 0;
    /**
     * Pairs with padding_left above. Like every int here, it stays 0 unless a setter changes it.
     */
    private int padding_right = 0;
    //上下内间距
    private int padding_top = 0;
    /**
     * Pairs with padding_top above. It defaults to 0, the same as padding_top.
     */
    private int padding_bottom = 0;
    //宽度单位
    private int width_unit = 0;
    //模块宽度
    private int module_width = 0;
    //模块高度
    private int module_height = 0;
    //行数量
    private int row_quantity = 0;
    //logo图片
    private String logo = "";
    //按钮间距
    private int btn_interval;
    //关闭按钮
    private int close_btn;
    /**
     * This field, like btn_interval and close_btn above, has no initializer, so it starts at
     * Java's default of 0.
     */
    private int after_close;

    public int getAfter_close() {
        return after_close;
    }

    /**
     * Returns "" until setBg_color runs. After that it returns whatever was stored, which may be
     * null.
     */
    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    /**
     * The same rule holds for logo: it is "" by default and may be null only if a setter stored
     * null.
     */
    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The value is an int, not a boolean. The bean passes it through unchanged and gives it no
     * meaning of its own.
     */
    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    /**
     * There is no validation here. Passing null replaces the "" default, so callers of getBg_color
     * must then handle null.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
