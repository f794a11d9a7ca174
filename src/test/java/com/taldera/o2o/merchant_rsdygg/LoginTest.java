/*
 * Tests the login screen. The launcher intent opens LoginActivity and fills in the saved account
 * name. Empty fields are refused with hints and start nothing. A wrong password shows the server's
 * message and saves no user. The right password saves a UserInfo with location, session and push
 * alias.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.common.DbModelDao;
import com.taldera.o2o.merchant_rsdygg.entities.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the start screen and logging in. */
public class LoginTest extends AppTestBase {

	@Test
	public void startFillsTheSavedAccountName() {
		UserInfo saved = new UserInfo();
		saved.setUser_name("shop01");
		// A saved UserInfo with only a user name stands for an earlier login.
		DbModelDao.getInstance(RuntimeEnvironment.getApplication()).saveModel(saved);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The app's launcher activity is LoginActivity.
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		assertEquals("shop01", text(login.findViewById(R.id.name)));
	}

	@Test
	public void emptyFieldsShowTheirHints() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.btn);
		// The account is checked before the password.
		assertEquals(login.getString(R.string.hint_login_zh), ShadowToast.getTextOfLatestToast());
		type(login, R.id.name, "shop01");
		click(login, R.id.btn);
		assertEquals(login.getString(R.string.hint_login_mm), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsTheServersInfo() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.name, "shop01");
		type(login, R.id.pwd, "bad");
		click(login, R.id.btn);
		awaitToast("账号或密码错误");
		// Exactly one toast appears, so no generic error is shown alongside the server's message.
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(login.isFinishing());
		// A failed login saves no user.
		assertNull(DbModelDao.getInstance(login).findModel(UserInfo.class));
	}

	@Test
	public void rightPasswordSavesTheUserAndOpensMain() {
		login();
		UserInfo saved = DbModelDao.getInstance(RuntimeEnvironment.getApplication()).findModel(UserInfo.class);
		assertEquals("11", saved.getLocation_id());
		// The application's cached user carries the same session as the saved row.
		assertEquals(saved.getSess_id(), MCApplication.getInstance().getUser(RuntimeEnvironment.getApplication()).getSess_id());
		// The push alias returned at login is stored with the user.
		assertEquals("supplier_1", saved.getJpush_alias());
	}
}
