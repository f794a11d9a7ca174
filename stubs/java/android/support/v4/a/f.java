// Stand-in for the support library's Fragment (shrunk name f), part of a small fragment host on the
// platform Activity (k, q, ab, x and view.ViewPager): no back stack, no saved state.
package android.support.v4.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f {
    static final int NEW = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    int state = NEW;
    k activity;
    q children;
    View view;
    ViewGroup container;
    boolean hidden;
    private Bundle arguments;

    public final k getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    /** The manager of the fragments inside this one; their containers lie in getView(). */
    public final q getChildFragmentManager() {
        if (children == null) {
            children = new q(null, this);
            children.state = state;
        }
        return children;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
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

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
