package com.selvedex.shoppingguide.net;

/** The API's answer envelope: the data, the number of all matches of a paged list, the server time (s). */
public class ApiResponse<T> {
    private T data;
    private int total;
    private long server_time;

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public long getServer_time() {
        return server_time;
    }
}
