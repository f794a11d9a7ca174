// Stand-in for the support library's FragmentTransaction (shrunk name ab): its steps run, in order,
// when a() commits it. A hidden fragment's view is GONE.
package android.support.v4.a;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ab {
    private final q manager;
    private final List<Runnable> steps = new ArrayList<Runnable>();

    ab(q manager) {
        this.manager = manager;
    }

    /** Adds the fragment into the container with this id. */
    public ab a(final int containerViewId, final f fragment, String tag) {
        steps.add(() -> manager.add(fragment, manager.container(containerViewId)));
        return this;
    }

    /** Hides the fragment. */
    public ab b(final f fragment) {
        steps.add(() -> show(fragment, false));
        return this;
    }

    /** Shows the fragment. */
    public ab c(final f fragment) {
        steps.add(() -> show(fragment, true));
        return this;
    }

    /** Replaces the fragments in the container with this one. */
    public ab b(final int containerViewId, final f fragment) {
        steps.add(() -> {
            ViewGroup container = manager.container(containerViewId);
            for (f other : new ArrayList<f>(manager.added)) {
                if (other != fragment && other.container == container) {
                    manager.remove(other);
                }
            }
            manager.add(fragment, container);
        });
        return this;
    }

    /** Commits: runs the steps now. */
    public int a() {
        for (Runnable step : steps) {
            step.run();
        }
        return 0;
    }

    private static void show(f fragment, boolean shown) {
        fragment.hidden = !shown;
        if (fragment.view != null) {
            fragment.view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
