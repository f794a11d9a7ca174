// Stand-in for the pull-to-refresh library's base view: a vertical layout holding the inner view.
// A vertical drag of 50dp or more that starts with the content at its top fires the pull-down, at
// its bottom the pull-up, as the mode allows; pulls are ignored until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    final T inner;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private float downY;
    private boolean atTop, atBottom;

    PullToRefreshBase(Context context, AttributeSet attrs, T inner) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.inner = inner;
        super.addView(inner, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Content scrolled to its top (dir -1) or bottom (dir 1). */
    boolean atEnd(int dir) {
        return !inner.canScrollVertically(dir);
    }

    /** Children written inside the XML tag go into the inner view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) inner).addView(child, index, params);
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        listener2 = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = atEnd(-1);
            atBottom = atEnd(1);
            return false;
        }
        float dy = ev.getY() - downY;
        return dy > 0 ? atTop : dy < 0 && atBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            float dy = ev.getY() - downY;
            boolean down = dy > 0 && atTop && mode != Mode.PULL_FROM_END;
            boolean up = dy < 0 && atBottom && mode != Mode.PULL_FROM_START;
            if (Math.abs(dy) >= 50 * getResources().getDisplayMetrics().density && (down || up)) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh(this);
                } else if (listener2 != null && down) {
                    listener2.onPullDownToRefresh(this);
                } else if (listener2 != null) {
                    listener2.onPullUpToRefresh(this);
                }
            }
        }
        return true;
    }
}
