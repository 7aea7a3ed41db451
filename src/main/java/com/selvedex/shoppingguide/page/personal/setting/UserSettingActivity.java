/*
 * Settings screen built by PlainPageActivity from its title string, with 0 passed as the second
 * argument.
 */
package com.selvedex.shoppingguide.page.personal.setting;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.ui.activity.PlainPageActivity;

public class UserSettingActivity extends PlainPageActivity {
    public UserSettingActivity() {
        super(R.string.ly_setting, 0);
    }
}
