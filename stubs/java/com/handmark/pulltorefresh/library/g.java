// Stand-in for the pull-to-refresh library's mode enum (shrunk name g).
package com.handmark.pulltorefresh.library;

public enum g {
    PULL_FROM_START, PULL_FROM_END, BOTH
}
