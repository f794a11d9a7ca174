/*
 * Simulates the push service's broadcast for an opened notification and checks which screen it
 * starts and what MainActivity shows. The JSON extra's action.act chooses the order page; an empty
 * object chooses none. The application's notification flag is read after each opening to check
 * that it is cleared.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 21: opening a push notification shows the orders tab at the push's page. */
public class PushTest extends AppTestBase {

	/** The push service's broadcast for an opened notification; returns the activity it started. */
	private static Intent open(String extra) {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app's receivers.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, extra));
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the main looper lets the receiver run before its started activity is read.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void openedPushShowsItsOrderPage() {
		// Without a login, an opened push leads to the login screen.
		assertEquals("logged out", LoginActivity.class.getName(), open("{}").getComponent().getClassName());
		login();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				open("{\"action\":{\"act\":3,\"info\":\"\"}}")).setup();
		ViewPager pager = main.get().findViewById(R.id.vp_fragment_order);
		assertTrue(shown(pager));
		assertTrue(shown(pager.getChildAt(3)));
		assertFalse(MCApplication.getInstance().isNotification());

		((ViewGroup) main.get().findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
		assertEquals(MainActivity.class.getName(), open("{}").getComponent().getClassName());
		main.pause().resume();
		assertFalse("no order page: the tab stays", shown(pager));
		assertFalse(MCApplication.getInstance().isNotification());
	}
}
