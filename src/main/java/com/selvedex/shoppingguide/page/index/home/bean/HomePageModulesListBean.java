/*
 * Groups one home-page module: its settings bean, its list of data items, and its name and type
 * strings. None of the four fields has an initializer, so each getter returns null until the
 * matching setter runs.
 */
package com.selvedex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * Description :  module_list类
 */

public class HomePageModulesListBean {
    //模块信息
    private HomePageModulesInfoBean module_info;
    //模块数据
    private List<HomePageModulesDataBean> module_data;
    // 模块名称
    private String module_name;
    // 模块类型
    private String module_type;

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    /**
     * Returns null if setModule_info was never called. In that case the "" and 0 defaults of
     * HomePageModulesInfoBean do not apply.
     */
    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
