/*
 * Stand-in for cn.jpush.android.api.InstrumentedActivity (JPush SDK): a plain Activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
