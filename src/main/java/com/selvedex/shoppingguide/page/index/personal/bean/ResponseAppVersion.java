/*
 * Holds the version answer that AppUpdateChecker reads: version_code is compared with the
 * installed code, version_name is shown in prompts, and download_url is downloaded or opened.
 */
package com.selvedex.shoppingguide.page.index.personal.bean;

/** The newest version of the app (answer of app/version). */
public class ResponseAppVersion {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version_name;
        private int version_code;
        private String download_url;

        public String getVersion_name() {
            return version_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
