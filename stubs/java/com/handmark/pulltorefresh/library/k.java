// Stand-in for the pull-to-refresh library's two-direction listener (shrunk name k).
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<T extends View> {
    void onPullDownToRefresh(c_2<T> refreshView);

    void onPullUpToRefresh(c_2<T> refreshView);
}
