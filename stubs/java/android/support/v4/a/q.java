// Stand-in for the support library's FragmentManager (shrunk name q): holds the fragments added to
// it and moves them to its host's state. Containers are looked up in the host activity, or for a
// fragment's child manager in that fragment's view.
package android.support.v4.a;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class q {
    private final k host;
    private final f parent;
    int state = f.NEW;
    final List<f> added = new ArrayList<f>();

    q(k host, f parent) {
        this.host = host;
        this.parent = parent;
    }

    /** Begins a transaction; it runs when its a() is called. */
    public ab a() {
        return new ab(this);
    }

    ViewGroup container(int id) {
        return (ViewGroup) (parent != null ? parent.view.findViewById(id) : host.findViewById(id));
    }

    void add(f fragment, ViewGroup container) {
        if (!added.contains(fragment)) {
            fragment.container = container;
            added.add(fragment);
            move(fragment, state);
        }
    }

    void remove(f fragment) {
        if (added.remove(fragment)) {
            move(fragment, f.NEW);
        }
    }

    /** Moves the host, and so every fragment held, to a state. */
    void dispatch(int newState) {
        state = newState;
        for (f fragment : new ArrayList<f>(added)) {
            move(fragment, newState);
        }
    }

    /** Runs the fragment's callbacks from its state to the new one; its children follow it. */
    private void move(f fr, int to) {
        k activity = parent != null ? parent.activity : host;
        if (fr.state == f.NEW && to > f.NEW && activity != null) {
            fr.activity = activity;
            fr.onAttach(activity);
            fr.onCreate(null);
            fr.state = f.CREATED;
            fr.view = fr.onCreateView(activity.getLayoutInflater(), fr.container, null);
            if (fr.view != null) {
                fr.container.addView(fr.view);
                fr.view.setVisibility(fr.hidden ? View.GONE : View.VISIBLE);
                fr.onViewCreated(fr.view, null);
            }
        }
        if (to >= f.STARTED && fr.state == f.CREATED) {
            fr.onStart();
            fr.state = f.STARTED;
        }
        if (to == f.RESUMED && fr.state == f.STARTED) {
            fr.onResume();
            fr.state = f.RESUMED;
        }
        if (to < f.RESUMED && fr.state == f.RESUMED) {
            fr.onPause();
            fr.state = f.STARTED;
        }
        if (to < f.STARTED && fr.state == f.STARTED) {
            fr.onStop();
            fr.state = f.CREATED;
        }
        if (to == f.NEW && fr.state == f.CREATED) {
            if (fr.view != null) {
                fr.container.removeView(fr.view);
            }
            fr.onDestroy();
            fr.state = f.NEW;
        }
        if (fr.children != null) {
            fr.children.dispatch(fr.state);
        }
    }
}
