/*
 * Stand-in for the shrunk pull-to-refresh listener com.handmark.pulltorefresh.library.j
 * (PullToRefreshBase.OnRefreshListener): one callback for a pull in any direction the mode allows.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface j<T extends View> {
    void onRefresh(c_2<T> refreshView);
}
