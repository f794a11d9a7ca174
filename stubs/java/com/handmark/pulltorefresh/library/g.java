/*
 * Stand-in for the shrunk pull-to-refresh mode enum com.handmark.pulltorefresh.library.g
 * (PullToRefreshBase.Mode of Chris Banes' Android-PullToRefresh).
 */
package com.handmark.pulltorefresh.library;

public enum g {
    /** Pull down at the top of the content. */
    PULL_FROM_START,
    /** Pull up at the bottom of the content. */
    PULL_FROM_END,
    /** Both directions. */
    BOTH;

    boolean permitsPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsPullFromEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
