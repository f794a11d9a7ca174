// Stand-in for the support library's Fragment, part of a small fragment host on the platform
// Activity (with FragmentActivity, FragmentManager, FragmentTransaction, FragmentPagerAdapter and
// view.ViewPager): no back stack, no saved state.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int NEW = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    int state = NEW;
    FragmentActivity activity;
    FragmentManager children;
    View view;
    ViewGroup container;
    boolean hidden;
    private Bundle arguments;

    public final FragmentActivity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    /** The manager of the fragments inside this one; their containers lie in getView(). */
    public final FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(null, this);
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
