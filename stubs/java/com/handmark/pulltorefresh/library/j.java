// Stand-in for the pull-to-refresh library's one-callback listener (shrunk name j).
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface j<T extends View> {
    void onRefresh(c_2<T> refreshView);
}
