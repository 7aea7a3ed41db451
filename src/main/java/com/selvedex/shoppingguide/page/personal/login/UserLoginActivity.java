package com.selvedex.shoppingguide.page.personal.login;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.ui.activity.PlainPageActivity;

/** Stand-in for the sign-in service, which is not rebuilt: it says so and signs nobody in. */
public class UserLoginActivity extends PlainPageActivity {
    public UserLoginActivity() {
        super(R.string.ly_login, R.string.login_unavailable);
    }
}
