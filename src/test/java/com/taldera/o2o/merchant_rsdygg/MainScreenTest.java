/*
 * Tests the main screen: the title set by each tab, the publish action on the title's right shown
 * only for goods, leaving on two Back presses, and the More tab's settings and logout. The
 * images-on-WiFi-only option is tested by switching the shadowed network type between mobile and
 * WiFi before rows bind. Settings are then checked to survive a logout and a new login.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.activity.DistributeGoodsActivity;
import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.common.DbModelDao;
import com.taldera.o2o.merchant_rsdygg.entities.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 16: the main screen's tabs and Back, and the More tab. */
public class MainScreenTest extends AppTestBase {

	/**
	 * Index 4 is More and index 1 is goods, as the titles asserted below show.
	 */
	private static void tab(MainActivity main, int i) {
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(i).performClick();
	}

	@Test
	public void tabsSwitchTitleAndOnlyGoodsOffersPublishing() {
		MainActivity main = login();
		TextView title = main.findViewById(R.id.tv_title);
		TextView publish = main.findViewById(R.id.tv_title_right);
		// The screen opens on the orders tab, with no publish action shown.
		assertEquals(main.getString(R.string.title_order), title.getText().toString());
		assertFalse(shown(publish));
		tab(main, 4);
		assertEquals(main.getString(R.string.title_more), title.getText().toString());
		assertTrue(shown(main.findViewById(R.id.btn_logout)));
		tab(main, 1);
		assertEquals(main.getString(R.string.title_goods), title.getText().toString());
		assertFalse(shown(main.findViewById(R.id.btn_logout)));
		assertTrue(shown(publish));
		publish.performClick();
		assertEquals(DistributeGoodsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinASecondLeaves() {
		MainActivity main = login();
		main.onBackPressed();
		// The first Back only shows the tip. The clock is not advanced, so the second press falls
		// within the second.
		assertEquals(main.getString(R.string.more_times_back_to_exit_1sec_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void moreTabSettingsAndLogout() {
		MainActivity main = login();
		tab(main, 4);
		((CheckBox) main.findViewById(R.id.cb_notify)).setChecked(false);
		((CheckBox) main.findViewById(R.id.cb_loadImg_net)).setChecked(true);

		// Images on WiFi only: the goods rows bound on a mobile network stay empty.
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is mobile when the goods rows first bind.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		tab(main, 1);
		ImageView onMobile = GoodsTest.row(main, -1, 0).findViewById(R.id.icon);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ListView goods = GoodsTest.list(main.getWindow().getDecorView());
		// A row bound after switching to WiFi loads its image, while the row bound on mobile stays
		// without one.
		ImageView onWifi = goods.getAdapter().getView(0, null, goods).findViewById(R.id.icon);
		await(() -> onWifi.getDrawable() != null);
		assertNull(onMobile.getDrawable());

		tab(main, 4);
		main.findViewById(R.id.btn_logout).performClick();
		await(main::isFinishing);
		LoginActivity login = next(main, LoginActivity.class);
		assertEquals("shop01", text(login.findViewById(R.id.name)));
		// Logout keeps the user row and its name but empties sess_id, which counts as logged out.
		assertEquals("", DbModelDao.getInstance(login).findModel(UserInfo.class).getSess_id());
		MainActivity again = login();
		tab(again, 4);
		// The unchecked notify setting survives logout and a new login.
		assertFalse(((CheckBox) again.findViewById(R.id.cb_notify)).isChecked());
	}
}
