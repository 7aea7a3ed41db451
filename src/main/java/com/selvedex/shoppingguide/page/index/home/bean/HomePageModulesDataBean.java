package com.selvedex.shoppingguide.page.index.home.bean;

/** One entry of a home module's data; the screens read none of its members. */
public class HomePageModulesDataBean {
}
