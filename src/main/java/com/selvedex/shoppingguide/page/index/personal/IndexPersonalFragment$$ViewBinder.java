/*
 * Connects each widget field of the personal-center fragment to its view in an inflated layout,
 * and later clears those references. ButterKnife.bind(fragment, root) finds this class by name,
 * which is the fragment class name plus "$$ViewBinder", and calls bind to fill 29 fields from the
 * view tree. ButterKnife.unbind calls unbind, which sets the same 29 fields back to null. Both
 * methods write package-private fields directly, so this class must stay in the fragment's
 * package, and every field named here must exist there with a compatible type.
 */
package com.selvedex.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app660134.R;

/**
 * T is bounded by IndexPersonalFragment, so every assignment below type-checks against that
 * class's fields, and any subclass instance can be passed as target.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each step asks finder for the view with the given id under source, which is the view handed
     * to ButterKnife.bind (here the fragment's root view), then casts it to the field's type.
     * findRequiredView throws when the id is absent, castView throws when the view has another
     * type, and both quote the "field '...'" text in their errors. A failure stops binding at that
     * step, so fields earlier in the sequence stay assigned and later ones stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // 顶层控制器
        target.linear_personal_title_base = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_title_base, "field 'linear_personal_title_base'"),
                R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        // 设置
        target.linear_personal_to_setting = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"),
                R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        // 滚动条
        target.scrollPersonal = finder.castView(finder.findRequiredView(source,
                R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
        // 用户名部分
        target.img_personal_user_logo = finder.castView(finder.findRequiredView(source,
                R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo,
                "field 'img_personal_user_logo'");
        // The login prompt text and the user-name text are separate views, and the fragment
        // exposes both through its IndexPersonalView getters.
        target.tv_personal_login_register = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register,
                "field 'tv_personal_login_register'");
        target.tv_personal_user_name = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_user_name, "field 'tv_personal_user_name'"), R.id.tv_personal_user_name,
                "field 'tv_personal_user_name'");
        // 累计
        target.linear_personal_save_money_base = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'"),
                R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
        target.tv_personal_save_money_value = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'"), R.id.tv_personal_save_money_value,
                "field 'tv_personal_save_money_value'");
        // 菜单
        target.linearToMyOrder = finder.castView(finder.findRequiredView(source,
                R.id.linear_to_my_order, "field 'linearToMyOrder'"), R.id.linear_to_my_order,
                "field 'linearToMyOrder'");
        target.linearToMyCar = finder.castView(finder.findRequiredView(source,
                R.id.linear_to_my_car, "field 'linearToMyCar'"), R.id.linear_to_my_car,
                "field 'linearToMyCar'");
        target.linear_personal_favorite = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_favorite, "field 'linear_personal_favorite'"), R.id.linear_personal_favorite,
                "field 'linear_personal_favorite'");
        target.linearPersonalFoot = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot,
                "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion,
                "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service,
                "field 'linearPersonalService'");
        target.linear_personal_help = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_help, "field 'linear_personal_help'"), R.id.linear_personal_help,
                "field 'linear_personal_help'");
        target.linearPersonalShare = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share,
                "field 'linearPersonalShare'");

        // 老版本更新
        target.linearPersonalUpdateOld = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old,
                "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView(finder.findRequiredView(source,
                R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old,
                "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old,
                "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old,
                "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old,
                "field 'tvPersonalVersionNameNotificationOld'");

        // pro 版本更新
        target.linearPersonalUpdatePro = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro,
                "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView(finder.findRequiredView(source,
                R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro,
                "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro,
                "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro,
                "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro,
                "field 'tvPersonalVersionNameNotificationPro'");
        // The field name ends in Pro, but its id, linear_download_status, has no suffix; the
        // fragment's @Bind uses the same id, so the two must be renamed together.
        target.linearDownloadStatusPro = finder.castView(finder.findRequiredView(source,
                R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status,
                "field 'linearDownloadStatusPro'");
        target.tv_personal_app_update_download_status = finder.castView(finder.findRequiredView(source,
                R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status,
                "field 'tv_personal_app_update_download_status'");
        // Although this menu row is bound last, order here only decides which fields are already
        // set when an earlier lookup throws.
        target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source,
                R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us,
                "field 'linearPersonalAboutUs'");

    }

    /**
     * ButterKnife.unbind calls this from the fragment's onDestroyView. Clearing the fields lets
     * the destroyed view tree be collected while the fragment object lives on, and the fragment's
     * getters return null until the next bind. It touches no views, so it cannot fail on a missing
     * id.
     */
    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here exactly once, and a field added to bind
        // without a matching line here would keep its old view after unbind.
        target.linear_personal_title_base= null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;
        target.tv_personal_user_name = null;
        target.linear_personal_save_money_base = null;
        target.tv_personal_save_money_value = null;
        target.linearToMyOrder = null;
        target.linearToMyCar = null;
        target.linear_personal_favorite = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linear_personal_help = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
        target.linearPersonalAboutUs = null;
    }
}
