/*
 * Builds a PlainPageActivity from the string resource ly_my_foot and the value 0.
 */
package com.selvedex.shoppingguide.page.footprint;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.ui.activity.PlainPageActivity;

public class BrowseGoodsActivity extends PlainPageActivity {
    public BrowseGoodsActivity() {
        super(R.string.ly_my_foot, 0);
    }
}
