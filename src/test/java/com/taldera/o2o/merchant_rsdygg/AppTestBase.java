package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Starts a fresh stand-in server per test on the proxy port, and drives screens as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(Integer.getInteger("stub.port", 18080));
	}

	/** Stops the server and drops the event bus, which would keep this test's screens subscribed. */
	@After
	public void stopServer() {
		server.stop();
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}

	/** Runs the main looper until the condition holds (the server's answer has been handled). */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 8000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	public static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The activity that a started, created and shown. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity a, Class<T> type) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in as the seed's merchant from the login screen and returns the main screen. */
	public MainActivity login() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.name, "shop01");
		type(login, R.id.pwd, "123456");
		click(login, R.id.btn);
		await(login::isFinishing);
		return next(login, MainActivity.class);
	}

	public static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	public static boolean shown(View v) {
		return v.isShown();
	}
}
