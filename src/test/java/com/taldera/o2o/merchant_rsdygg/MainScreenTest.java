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
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.taldera.o2o.merchant_rsdygg.activity.DistributeGoodsActivity;
import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.common.DbModelDao;
import com.taldera.o2o.merchant_rsdygg.common.ImgUtils;
import com.taldera.o2o.merchant_rsdygg.entities.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 16: the main screen's tabs and Back, and the More tab. */
public class MainScreenTest extends AppTestBase {

	private static void tab(MainActivity main, int i) {
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(i).performClick();
	}

	@Test
	public void tabsSwitchTitleAndOnlyGoodsOffersPublishing() {
		MainActivity main = login();
		TextView title = main.findViewById(R.id.tv_title);
		TextView publish = main.findViewById(R.id.tv_title_right);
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
		assertEquals(main.getString(R.string.more_times_back_to_exit_1sec_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void moreTabSettingsVersionAndLogout() {
		MainActivity main = login();
		tab(main, 4);
		assertEquals("3.0", ((TextView) main.findViewById(R.id.tv_app_version)).getText().toString());

		((CheckBox) main.findViewById(R.id.cb_notify)).setChecked(false);
		assertTrue(JPushInterface.isPushStopped(main));

		((CheckBox) main.findViewById(R.id.cb_loadImg_net)).setChecked(true);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		ImageView onMobile = new ImageView(main), onWifi = new ImageView(main);
		ImgUtils.showImgByNet(onMobile, "goods.png");
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ImgUtils.showImgByNet(onWifi, "goods.png");
		await(() -> onWifi.getDrawable() != null);
		assertNull(onMobile.getDrawable());

		main.findViewById(R.id.btn_logout).performClick();
		await(main::isFinishing);
		LoginActivity login = next(main, LoginActivity.class);
		assertEquals("shop01", ((TextView) login.findViewById(R.id.name)).getText().toString());
		assertEquals("", DbModelDao.getInstance(login).findModel(UserInfo.class).getSess_id());
		MainActivity again = login();
		tab(again, 4);
		assertFalse(((CheckBox) again.findViewById(R.id.cb_notify)).isChecked());
	}
}
