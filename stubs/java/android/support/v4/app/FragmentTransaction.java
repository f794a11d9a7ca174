// Stand-in for the support library's FragmentTransaction: its steps run, in order, when
// commit() runs it. A hidden fragment's view is GONE.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues add, hide, show and replace as steps that commit() runs in order at once, unlike the
 * support library, which schedules them on the main thread.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> steps = new ArrayList<Runnable>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, String tag) {
        // The tag is dropped here, unlike the library.
        steps.add(() -> manager.add(fragment, manager.container(containerViewId)));
        return this;
    }

    public FragmentTransaction hide(final Fragment fragment) {
        steps.add(() -> setShown(fragment, false));
        return this;
    }

    public FragmentTransaction show(final Fragment fragment) {
        steps.add(() -> setShown(fragment, true));
        return this;
    }

    /** Replaces the fragments in the container with this one. */
    public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
        steps.add(() -> {
            ViewGroup container = manager.container(containerViewId);
            for (Fragment other : new ArrayList<Fragment>(manager.added)) {
                if (other != fragment && other.container == container) {
                    manager.remove(other);
                }
            }
            manager.add(fragment, container);
        });
        return this;
    }

    /** Runs the steps now. */
    public int commit() {
        for (Runnable step : steps) {
            step.run();
        }
        return 0;
    }

    private static void setShown(Fragment fragment, boolean shown) {
        fragment.hidden = !shown;
        if (fragment.view != null) {
            fragment.view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
