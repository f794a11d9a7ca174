/*
 * Stand-in for the shrunk support-library FragmentManager android.support.v4.a.q: part of a small
 * fragment host on the platform Activity (see f, k, ab, x). It holds the fragments added to it and
 * moves them to its host's state (created, started, resumed). Containers are looked up in the
 * host activity, or, for a fragment's getChildFragmentManager(), in that fragment's view.
 * No back stack, no state saving.
 */
package android.support.v4.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class q {
    /** Set for the activity's manager. */
    final k mHostActivity;
    /** Set for a fragment's child manager. */
    final f mParent;
    /** The host's state: one of f.INITIALIZING, CREATED, STARTED, RESUMED. */
    int mState = f.INITIALIZING;
    final ArrayList<f> mAdded = new ArrayList<f>();

    q(k activity) {
        mHostActivity = activity;
        mParent = null;
    }

    q(f parent) {
        mHostActivity = null;
        mParent = parent;
    }

    /** beginTransaction: the transaction runs when its a() (commit) is called. */
    public ab a() {
        return new ab(this);
    }

    // ---- look-ups (readable names; for tests and new code) ----

    /** The fragments added here, in the order they were added. */
    public List<f> getFragments() {
        return Collections.unmodifiableList(new ArrayList<f>(mAdded));
    }

    public f findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            f fr = mAdded.get(i);
            if (tag.equals(fr.mTag)) {
                return fr;
            }
        }
        return null;
    }

    public f findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            f fr = mAdded.get(i);
            if (fr.mContainerId == id) {
                return fr;
            }
        }
        return null;
    }

    // ---- internals ----

    k hostActivity() {
        return mParent != null ? mParent.mActivity : mHostActivity;
    }

    ViewGroup findContainer(int containerId, f fragment) {
        if (containerId == 0) {
            return null;
        }
        View v = null;
        if (mParent != null) {
            View parentView = mParent.mView;
            if (parentView != null) {
                v = parentView.findViewById(containerId);
            }
        } else if (mHostActivity != null) {
            v = mHostActivity.findViewById(containerId);
        }
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + fragment);
        }
        return (ViewGroup) v;
    }

    void addFragment(f fragment, ViewGroup container, int containerId, String tag) {
        if (mAdded.contains(fragment)) {
            return;
        }
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != this) {
            throw new IllegalStateException("Fragment already added to another manager: " + fragment);
        }
        fragment.mFragmentManager = this;
        fragment.mContainer = container;
        fragment.mContainerId = containerId;
        if (tag != null) {
            fragment.mTag = tag;
        }
        fragment.mAdded = true;
        mAdded.add(fragment);
        moveToState(fragment, mState);
    }

    void removeFragment(f fragment) {
        if (!mAdded.remove(fragment)) {
            return;
        }
        moveToState(fragment, f.INITIALIZING);
        fragment.mAdded = false;
        fragment.mFragmentManager = null;
        fragment.mContainer = null;
    }

    /** Moves the host (and so every fragment held) to a state. */
    void dispatch(int state) {
        mState = state;
        for (f fr : new ArrayList<f>(mAdded)) {
            if (mAdded.contains(fr)) {
                moveToState(fr, state);
            }
        }
    }

    void moveToState(f fr, int newState) {
        if (fr.mState < newState) {
            if (fr.mState == f.INITIALIZING) {
                k act = hostActivity();
                if (act == null) {
                    return;
                }
                fr.mActivity = act;
                fr.onAttach((Context) act);
                fr.onCreate(null);
                fr.mState = f.CREATED;
                if (fr.mChildFragmentManager != null) {
                    fr.mChildFragmentManager.dispatch(f.CREATED);
                }
                View v = fr.onCreateView(act.getLayoutInflater(), fr.mContainer, null);
                fr.mView = v;
                if (v != null) {
                    if (fr.mContainer != null) {
                        fr.mContainer.addView(v);
                    }
                    if (fr.mHidden) {
                        v.setVisibility(View.GONE);
                    }
                    fr.onViewCreated(v, null);
                }
                fr.onActivityCreated(null);
            }
            if (newState >= f.STARTED && fr.mState < f.STARTED && fr.mState >= f.CREATED) {
                fr.onStart();
                fr.mState = f.STARTED;
                if (fr.mChildFragmentManager != null) {
                    fr.mChildFragmentManager.dispatch(f.STARTED);
                }
            }
            if (newState >= f.RESUMED && fr.mState == f.STARTED) {
                fr.onResume();
                fr.mState = f.RESUMED;
                if (fr.mChildFragmentManager != null) {
                    fr.mChildFragmentManager.dispatch(f.RESUMED);
                }
            }
        } else if (fr.mState > newState) {
            if (fr.mState == f.RESUMED && newState < f.RESUMED) {
                if (fr.mChildFragmentManager != null) {
                    fr.mChildFragmentManager.dispatch(f.STARTED);
                }
                fr.onPause();
                fr.mState = f.STARTED;
            }
            if (fr.mState == f.STARTED && newState < f.STARTED) {
                if (fr.mChildFragmentManager != null) {
                    fr.mChildFragmentManager.dispatch(f.CREATED);
                }
                fr.onStop();
                fr.mState = f.CREATED;
            }
            if (fr.mState == f.CREATED && newState < f.CREATED) {
                if (fr.mChildFragmentManager != null) {
                    fr.mChildFragmentManager.dispatch(f.INITIALIZING);
                }
                if (fr.mView != null) {
                    fr.onDestroyView();
                    ViewParent parent = fr.mView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(fr.mView);
                    }
                    fr.mView = null;
                }
                fr.onDestroy();
                fr.onDetach();
                fr.mState = f.INITIALIZING;
                fr.mActivity = null;
                fr.mChildFragmentManager = null;
            }
        }
    }
}
