/*
 * Lists the widgets that IndexPersonalFragment, which implements it and hands itself to its
 * presenter, exposes: the host Activity plus the header, savings, share, old-update, pro-update
 * and download-status views, returned as plain Android widgets.
 */
package com.selvedex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
    /**
     * Fragment's own getActivity() satisfies this, so IndexPersonalFragment does not declare it.
     */
    Activity getActivity();

    /* 头像 , 未登陆提示 , 用户名称 */
    ImageView getUserLogo();

    TextView getLoginRegister();

    TextView getUserName();

    /* 累计 */
    LinearLayout getSaveMoneyBase();

    TextView getSaveMoneyValue();

    /* 分享 */
    LinearLayout getPersonalShare();

    /* 版本号 - 老版本使用 */
    LinearLayout getUpdateOldLayout();

    TextView getVersionNameRemindOld();

    TextView getVersionNameOld();

    TextView getVersionNameNotificationOld();

    /* 版本号 - pro */
    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindPro();

    TextView getVersionNamePro();

    TextView getVersionNameNotificationPro();

    LinearLayout getDownloadStatusLayout();

    TextView getDownloadStatusText();
}
