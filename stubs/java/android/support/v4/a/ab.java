/*
 * Stand-in for the shrunk support-library FragmentTransaction android.support.v4.a.ab: part of a
 * small fragment host (see f, k, q, x). The operations are collected and run, in order, when
 * a() (commit) is called; they take effect at once (no back stack).
 */
package android.support.v4.a;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ab {
    private static final int OP_ADD = 1;
    private static final int OP_HIDE = 2;
    private static final int OP_SHOW = 3;
    private static final int OP_REPLACE = 4;
    private static final int OP_REMOVE = 5;

    private static final class Op {
        final int cmd;
        final int containerId;
        final f fragment;
        final String tag;

        Op(int cmd, int containerId, f fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }

    private final q mManager;
    private final List<Op> mOps = new ArrayList<Op>();
    private boolean mCommitted;

    ab(q manager) {
        mManager = manager;
    }

    /** add: the fragment's view goes into the container with this id. */
    public ab a(int containerViewId, f fragment, String tag) {
        mOps.add(new Op(OP_ADD, containerViewId, fragment, tag));
        return this;
    }

    /** hide: the fragment's view becomes GONE. */
    public ab b(f fragment) {
        mOps.add(new Op(OP_HIDE, 0, fragment, null));
        return this;
    }

    /** show: the fragment's view becomes VISIBLE. */
    public ab c(f fragment) {
        mOps.add(new Op(OP_SHOW, 0, fragment, null));
        return this;
    }

    /** replace: removes the fragments in that container, then adds this one. */
    public ab b(int containerViewId, f fragment) {
        mOps.add(new Op(OP_REPLACE, containerViewId, fragment, null));
        return this;
    }

    /** remove (readable name; not called by the first commit's code). */
    public ab remove(f fragment) {
        mOps.add(new Op(OP_REMOVE, 0, fragment, null));
        return this;
    }

    /** commit: runs the operations now. Returns 0 (there is no back stack). */
    public int a() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        Map<f, Boolean> hiddenBefore = new LinkedHashMap<f, Boolean>();
        for (Op op : mOps) {
            switch (op.cmd) {
                case OP_ADD:
                    mManager.addFragment(op.fragment, mManager.findContainer(op.containerId, op.fragment),
                            op.containerId, op.tag);
                    break;
                case OP_REPLACE: {
                    for (f other : new ArrayList<f>(mManager.mAdded)) {
                        if (other != op.fragment && other.mContainerId == op.containerId) {
                            mManager.removeFragment(other);
                        }
                    }
                    mManager.addFragment(op.fragment, mManager.findContainer(op.containerId, op.fragment),
                            op.containerId, op.tag);
                    break;
                }
                case OP_HIDE:
                case OP_SHOW:
                    if (!hiddenBefore.containsKey(op.fragment)) {
                        hiddenBefore.put(op.fragment, op.fragment.mHidden);
                    }
                    op.fragment.mHidden = op.cmd == OP_HIDE;
                    break;
                case OP_REMOVE:
                    mManager.removeFragment(op.fragment);
                    break;
                default:
                    break;
            }
        }
        for (Map.Entry<f, Boolean> e : hiddenBefore.entrySet()) {
            f fr = e.getKey();
            if (fr.mView != null) {
                fr.mView.setVisibility(fr.mHidden ? View.GONE : View.VISIBLE);
            }
            if (fr.mHidden != e.getValue()) {
                fr.onHiddenChanged(fr.mHidden);
            }
        }
        return 0;
    }
}
