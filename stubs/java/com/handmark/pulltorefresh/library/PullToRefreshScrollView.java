/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshScrollView (Chris Banes'
 * Android-PullToRefresh): a c_2 holding a ScrollView (made with the XML attributes of this tag);
 * the child written inside this view's XML tag goes into that ScrollView. See c_2 for the pull
 * gestures.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends c_2<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = attrs != null ? new ScrollView(context, attrs) : new ScrollView(context);
        sv.setId(View.NO_ID);
        return sv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = mRefreshableView;
        View child = sv.getChildAt(0);
        if (child == null) {
            return true;
        }
        return sv.getScrollY() >= child.getHeight() - sv.getHeight();
    }
}
