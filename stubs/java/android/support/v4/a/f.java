/*
 * Stand-in for the shrunk support-library Fragment android.support.v4.a.f: part of a small
 * fragment host on the platform Activity (see k, q, ab, x). No back stack, no state saving:
 * every savedInstanceState passed to the callbacks is null.
 */
package android.support.v4.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    int mState = INITIALIZING;
    k mActivity;
    q mFragmentManager;
    q mChildFragmentManager;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded;
    boolean mHidden;
    boolean mUserVisibleHint = true;
    Bundle mArguments;

    public f() {
    }

    // ---- what the app calls ----

    /** The host activity while attached, else null. */
    public final k getActivity() {
        return mActivity;
    }

    /** The view made by onCreateView, or null. */
    public View getView() {
        return mView;
    }

    /** The manager for fragments inside this one; containers are looked up in getView(). */
    public final q getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new q(this);
            mChildFragmentManager.mState = mState;
        }
        return mChildFragmentManager;
    }

    /** The manager this fragment was added to, or null. */
    public final q getFragmentManager() {
        return mFragmentManager;
    }

    public final Resources getResources() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mActivity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mActivity.startActivity(intent);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final String getTag() {
        return mTag;
    }

    /** The container view id this fragment was added to. */
    public final int getId() {
        return mContainerId;
    }

    public final boolean isAdded() {
        return mActivity != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState == RESUMED;
    }

    /** Added, not hidden, with a view that is attached to a window and shown. */
    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    // ---- callbacks (public, like the support library's) ----

    /** Called first with the host; by default hands on to onAttach(Activity). */
    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /** Called by a transaction's hide (b(f)) or show (c(f)) when the state changes. */
    public void onHiddenChanged(boolean hidden) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mTag != null ? " " + mTag : "") + "}";
    }
}
