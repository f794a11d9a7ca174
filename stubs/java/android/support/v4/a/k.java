/*
 * Stand-in for the shrunk support-library FragmentActivity android.support.v4.a.k: a platform
 * Activity that hosts fragments (see f, q, ab, x). It passes its lifecycle on to the fragments it
 * holds, after its own callback: created after onCreate, started after onStart, resumed in
 * onPostResume (so after the subclass's onResume has run), paused after onPause, stopped after
 * onStop, destroyed after onDestroy.
 */
package android.support.v4.a;

import android.app.Activity;
import android.os.Bundle;

public class k extends Activity {
    final q mFragments = new q(this);

    public q getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatch(f.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatch(f.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatch(f.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(f.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatch(f.CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatch(f.INITIALIZING);
    }
}
