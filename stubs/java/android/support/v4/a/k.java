// Stand-in for the support library's FragmentActivity (shrunk name k): a platform Activity that
// passes its lifecycle on to its fragments after its own callbacks; they resume in onPostResume,
// after the subclass's onResume has run.
package android.support.v4.a;

import android.app.Activity;
import android.os.Bundle;

public class k extends Activity {
    private final q fragments = new q(this, null);

    public q getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(f.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(f.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatch(f.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(f.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(f.CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(f.NEW);
    }
}
