// Stand-in for the support library's FragmentManager: holds the fragments added to it and
// moves them to its host's state. Containers are looked up in the host activity, or for a
// fragment's child manager in that fragment's view.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final Fragment parent;
    int state = Fragment.NEW;
    final List<Fragment> added = new ArrayList<Fragment>();

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    /** Begins a transaction; it runs when its commit() is called. */
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    ViewGroup container(int id) {
        return (ViewGroup) (parent != null ? parent.view.findViewById(id) : host.findViewById(id));
    }

    void add(Fragment fragment, ViewGroup container) {
        if (!added.contains(fragment)) {
            fragment.container = container;
            added.add(fragment);
            move(fragment, state);
        }
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            move(fragment, Fragment.NEW);
        }
    }

    /** Moves the host, and so every fragment held, to a state. */
    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<Fragment>(added)) {
            move(fragment, newState);
        }
    }

    /** Runs the fragment's callbacks from its state to the new one; its children follow it. */
    private void move(Fragment fr, int to) {
        FragmentActivity activity = parent != null ? parent.activity : host;
        if (fr.state == Fragment.NEW && to > Fragment.NEW && activity != null) {
            fr.activity = activity;
            fr.onAttach(activity);
            fr.onCreate(null);
            fr.state = Fragment.CREATED;
            fr.view = fr.onCreateView(activity.getLayoutInflater(), fr.container, null);
            if (fr.view != null) {
                fr.container.addView(fr.view);
                fr.view.setVisibility(fr.hidden ? View.GONE : View.VISIBLE);
                fr.onViewCreated(fr.view, null);
            }
        }
        if (to >= Fragment.STARTED && fr.state == Fragment.CREATED) {
            fr.onStart();
            fr.state = Fragment.STARTED;
        }
        if (to == Fragment.RESUMED && fr.state == Fragment.STARTED) {
            fr.onResume();
            fr.state = Fragment.RESUMED;
        }
        if (to < Fragment.RESUMED && fr.state == Fragment.RESUMED) {
            fr.onPause();
            fr.state = Fragment.STARTED;
        }
        if (to < Fragment.STARTED && fr.state == Fragment.STARTED) {
            fr.onStop();
            fr.state = Fragment.CREATED;
        }
        if (to == Fragment.NEW && fr.state == Fragment.CREATED) {
            if (fr.view != null) {
                fr.container.removeView(fr.view);
            }
            fr.onDestroy();
            fr.state = Fragment.NEW;
        }
        if (fr.children != null) {
            fr.children.dispatch(fr.state);
        }
    }
}
