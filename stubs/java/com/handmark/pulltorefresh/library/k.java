/*
 * Stand-in for the shrunk pull-to-refresh listener com.handmark.pulltorefresh.library.k
 * (PullToRefreshBase.OnRefreshListener2): separate callbacks for pull-down and pull-up.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<T extends View> {
    void onPullDownToRefresh(c_2<T> refreshView);

    void onPullUpToRefresh(c_2<T> refreshView);
}
