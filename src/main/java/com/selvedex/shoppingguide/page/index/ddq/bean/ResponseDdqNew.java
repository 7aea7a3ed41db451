package com.selvedex.shoppingguide.page.index.ddq.bean;

/** The rounds answer; server_time is in seconds, as the rounds' start_time. */
public class ResponseDdqNew {
    private DdqNewDataBean data;
    private long server_time;

    public DdqNewDataBean getData() {
        return data;
    }

    public long getServer_time() {
        return server_time;
    }
}
