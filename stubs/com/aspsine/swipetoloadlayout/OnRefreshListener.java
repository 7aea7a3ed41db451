/* Stand-in for the SwipeToLoadLayout library's refresh callback (no registry serves that library). */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
