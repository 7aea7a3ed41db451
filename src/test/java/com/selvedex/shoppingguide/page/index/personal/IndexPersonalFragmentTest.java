/*
 * Exercises the personal tab through the TabTest helpers: signed-out and signed-in user state, the
 * version check and update dialogs, the menu rows and the fading title. accept is the sync point
 * for dialogs: it waits until a new dialog has been shown and then confirms it, so each update
 * flow is checked after its positive button has been handled. Stub data is built per test, with
 * VERSION left open so each test can set the version code.
 */
package com.selvedex.shoppingguide.page.index.personal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvedex.shoppingguide.TabTest;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

import static com.dataoke.shoppingguide.app660134.R.id.*;
import static com.selvedex.shoppingguide.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

public class IndexPersonalFragmentTest extends TabTest {
    /**
     * Unfinished JSON; each test appends a version_code and the closing braces. Code 2 makes the
     * page prompt for 1.1.0, code 1 makes it report the newest version.
     */
    private static final String VERSION = "{'app_version':{'version_name':'1.1.0','download_url':'http://x/a.apk','version_code':";

    {
        tab = IndexActivity.TAB_PERSONAL;
    }

    private void accept(Runnable action) throws Exception {
        // Compares by reference, so only a dialog object shown after the action counts as new.
        Dialog before = getLatestDialog();
        action.run();
        waitFor(() -> getLatestDialog() != before);
        ((AlertDialog) getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void userState() throws Exception {
        // Savings for token-alice sum the coupon numbers: 10 + 15 = 25, shown as "25元" once signed
        // in.
        open("{'coupon_times':{'token-alice':[{'coupon_num':10},{'coupon_num':15}]}}", false);
        assertTrue(v(tv_personal_login_register).isShown() && v(img_personal_user_logo).isShown());
        assertFalse(v(tv_personal_user_name).isShown() || v(linear_personal_save_money_base).isShown());
        // Opening the tab signed out starts the login page, and clicking the register text or the
        // user logo starts it again.
        assertTrue(started().endsWith("UserLoginActivity"));
        click(tv_personal_login_register);
        assertTrue(started().endsWith("UserLoginActivity"));
        click(img_personal_user_logo);
        assertTrue(started().endsWith("UserLoginActivity"));
        signIn();
        reshow();
        // Signed in, reshowing the tab must not start the login page.
        assertNull(started());
        waitFor(() -> v(linear_personal_save_money_base).isShown());
        assertEquals("alice", text(tv_personal_user_name));
        assertEquals("25元", text(tv_personal_save_money_value));
    }

    @Test
    public void newerVersionOnlyPrompts() throws Exception {
        open(VERSION + "2}}", true);
        // The installed version name is shown before any check.
        assertEquals("1.0.0", text(tv_personal_version_name_pro));
        accept(() -> click(linear_personal_update_pro));
        assertEquals("发现新版本 1.1.0", text(tv_personal_version_name_notification_pro));
        assertEquals("正在下载 1.1.0", text(tv_personal_app_update_download_status));
        assertTrue(v(linear_download_status).isShown());
        // The second update row's dialog starts the download URL itself.
        accept(() -> click(linear_personal_update_old));
        assertEquals("http://x/a.apk", started());
        // A refresh also checks the version and, once confirmed, starts the same download.
        accept(activity::updateOnRefresh);
        assertEquals("http://x/a.apk", started());
        // With code 1 no dialog is expected; the notification text just changes.
        serve(VERSION + "1}}");
        click(linear_personal_update_pro);
        waitFor(() -> text(tv_personal_version_name_notification_pro).equals("已是最新版本"));
    }

    @Test
    public void menuRowsOpenPages() throws Exception {
        open("{}", true);
        // rows and opened are parallel arrays: clicking rows[i] must start a page whose name or
        // URL path ends with opened[i].
        int[] rows = {linear_personal_to_setting, linear_personal_foot, linear_personal_suggestion, linear_personal_service,
                linear_personal_about_us, linear_personal_help, linear_to_my_car, linear_to_my_order};
        String[] opened = {"UserSettingActivity", "BrowseGoodsActivity", "page/suggestion", "page/service", "page/about",
                "page/help", "page/cart", "page/orders"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertTrue(started().endsWith(opened[i]));
        }
        click(linear_personal_share);
        // Share starts a chooser whose wrapped send intent carries text ending with the share URL.
        Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl() + "?r=page/share"));
        click(linear_personal_favorite);
        // The favorite row switches tab instead of starting a page.
        assertEquals(IndexActivity.TAB_FAVORITE, activity.getCurrentTab());
    }

    @Test
    public void scrollFadesTitle() throws Exception {
        open("{}", true);
        View title = v(linear_personal_title_base), scroll = v(scroll_personal);
        // The fade distance is 150 dp in pixels; e.g. at density 1 it is 150 px, scrolling to 75
        // px gives alpha 0.5, scrolling past it gives 1 and the top gives 0.
        float fade = 150 * activity.getResources().getDisplayMetrics().density;
        idle();
        scroll.scrollTo(0, (int) (fade / 2));
        assertEquals(0.5f, title.getAlpha(), 0.02f);
        scroll.scrollTo(0, 99999);
        assertEquals(1f, title.getAlpha(), 0f);
        scroll.scrollTo(0, 0);
        assertEquals(0f, title.getAlpha(), 0f);
    }
}
