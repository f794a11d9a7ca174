/*
 * Stand-in for the shrunk pull-to-refresh base com.handmark.pulltorefresh.library.c_2
 * (PullToRefreshBase of Chris Banes' Android-PullToRefresh): a vertical LinearLayout holding the
 * refreshable view (a ListView or ScrollView). A vertical drag (touch events) of at least
 * PULL_THRESHOLD_DP (scaled by density) that starts while the content is at its top fires the
 * pull-down, one at its bottom fires the pull-up, as the mode allows: the j listener's onRefresh,
 * else the k listener's onPullDownToRefresh / onPullUpToRefresh. The view then counts as
 * refreshing (further pulls are ignored) until p() is called. No header animation is drawn.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class c_2<T extends View> extends LinearLayout {
    /** The drag distance, in dp, that fires a refresh. */
    public static final int PULL_THRESHOLD_DP = 50;

    private static final int DIR_NONE = 0;
    private static final int DIR_START = 1;
    private static final int DIR_END = 2;

    T mRefreshableView;
    private boolean mAddingInternal;
    private g mMode = g.PULL_FROM_START;
    private j<T> mOnRefreshListener;
    private k<T> mOnRefreshListener2;
    private boolean mRefreshing;

    private final int mTouchSlop;
    private final int mThreshold;
    private float mInitialX;
    private float mInitialY;
    private boolean mBeingDragged;
    private int mDirection = DIR_NONE;

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = Math.max(mTouchSlop + 1,
                (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density + 0.5f));
        mRefreshableView = createRefreshableView(context, attrs);
        mAddingInternal = true;
        try {
            super.addView(mRefreshableView, -1,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        } finally {
            mAddingInternal = false;
        }
    }

    /** Makes the inner view; called from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is at its top (pull-down may start). */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is at its bottom (pull-up may start). */
    protected abstract boolean isReadyForPullEnd();

    /** Children given to this view (e.g. written inside its XML tag) go into the inner view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mAddingInternal || mRefreshableView == null) {
            super.addView(child, index, params);
        } else if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    // ---- what the app calls ----

    /** setMode */
    public final void a(g mode) {
        if (mode != null) {
            mMode = mode;
        }
    }

    /** setOnRefreshListener */
    public final void a(j<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    /** setOnRefreshListener (two directions) */
    public final void a(k<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** onRefreshComplete: ends refreshing. */
    public final void p() {
        mRefreshing = false;
    }

    // ---- readable names (for tests and new code) ----

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final g getMode() {
        return mMode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    // ---- touch handling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialX = ev.getX();
            mInitialY = ev.getY();
            mBeingDragged = false;
            mDirection = DIR_NONE;
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && !mBeingDragged) {
            checkStartDrag(ev);
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                mDirection = DIR_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkStartDrag(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    float pulled = Math.abs(ev.getY() - mInitialY);
                    if (pulled >= mThreshold) {
                        fireRefresh(mDirection);
                    }
                } else {
                    // A single long move straight to UP (no MOVE seen) counts too.
                    checkStartDrag(ev);
                    if (mBeingDragged) {
                        mBeingDragged = false;
                        if (Math.abs(ev.getY() - mInitialY) >= mThreshold) {
                            fireRefresh(mDirection);
                        }
                    }
                }
                mDirection = DIR_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mDirection = DIR_NONE;
                return true;
            default:
                return true;
        }
    }

    private void checkStartDrag(MotionEvent ev) {
        if (mRefreshing) {
            return;
        }
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mBeingDragged = true;
            mDirection = DIR_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mBeingDragged = true;
            mDirection = DIR_END;
        }
    }

    private void fireRefresh(int direction) {
        if (direction == DIR_NONE || mRefreshing) {
            return;
        }
        if (mOnRefreshListener != null) {
            mRefreshing = true;
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            mRefreshing = true;
            if (direction == DIR_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
