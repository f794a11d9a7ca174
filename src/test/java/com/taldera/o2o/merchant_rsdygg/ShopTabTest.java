/*
 * Tests the shop tab's display of the shop and its edit screens. shopTab logs in, switches to the
 * tab and waits for the shop's name. edit opens a row's screen, checks the old value, types the
 * new one and saves. All the screens used here share one text field and one save button. The name
 * appears only after the main screen resumes, while the address and phone appear at once.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantAddress;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantName;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantPhone;
import com.taldera.o2o.merchant_rsdygg.activity.MerchantReserve;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 13: the shop tab and its edit screens. */
public class ShopTabTest extends AppTestBase {

	/** Logs in and opens the shop tab once the shop is loaded. */
	private MainActivity shopTab() {
		MainActivity main = login();
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
		await(() -> text(main.findViewById(R.id.merchant_name)).equals("鲜果小铺"));
		return main;
	}

	/** Opens the row's screen, checks it holds the old value, saves the new one. */
	private static <T extends Activity> T edit(MainActivity main, int row, Class<T> type, String old, String value) {
		click(main, row);
		T screen = next(main, type);
		// Every edit screen used here shows its value in et_merchant_common and saves with
		// btn_save_merchant_common.
		assertEquals(old, text(screen.findViewById(R.id.et_merchant_common)));
		type(screen, R.id.et_merchant_common, value);
		click(screen, R.id.btn_save_merchant_common);
		return screen;
	}

	@Test
	public void shopInfoShownAndReservationOpens() {
		MainActivity main = shopTab();
		assertEquals("福州市鼓楼区五一北路1号", text(main.findViewById(R.id.merchant_address)));
		assertEquals("0591-88888888", text(main.findViewById(R.id.merchant_phone)));
		assertEquals("营业时间：09:00-21:00", text(main.findViewById(R.id.merchant_open_time)));
		assertEquals("营业状态：营业中", text(main.findViewById(R.id.merchant_effect)));
		assertEquals("自动配送：否", text(main.findViewById(R.id.merchant_delivery)));
		await(() -> ((ImageView) main.findViewById(R.id.merchant_preview)).getDrawable() != null);
		click(main, R.id.merchant_reserve);
		next(main, MerchantReserve.class);
	}

	@Test
	public void nameChangeShowsWhenTheTabIsShownAgain() {
		MainActivity main = shopTab();
		MerchantName screen = edit(main, R.id.merchant_name_ll, MerchantName.class, "鲜果小铺", "鲜果大铺");
		await(screen::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Right after the save, the tab still shows the old name.
		assertEquals("鲜果小铺", text(main.findViewById(R.id.merchant_name)));
		// The main screen comes back to the front when the edit screen closes.
		ReflectionHelpers.callInstanceMethod(main, "performPause");
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", from(boolean.class, false), from(String.class, ""));
		await(() -> text(main.findViewById(R.id.merchant_name)).equals("鲜果大铺"));
	}

	@Test
	public void addressChangeShowsAtOnce() {
		MainActivity main = shopTab();
		// The address row is updated as soon as the edit screen finishes.
		await(edit(main, R.id.merchant_address_ll, MerchantAddress.class, "福州市鼓楼区五一北路1号", "福州市台江区八一七中路9号")::isFinishing);
		assertEquals("福州市台江区八一七中路9号", text(main.findViewById(R.id.merchant_address)));
	}

	@Test
	public void phoneChangeShowsAtOnce() {
		MainActivity main = shopTab();
		await(edit(main, R.id.merchant_phone_ll, MerchantPhone.class, "0591-88888888", "13900000002")::isFinishing);
		assertEquals("13900000002", text(main.findViewById(R.id.merchant_phone)));
	}

	@Test
	public void emptyNameIsRefusedWithTheServersInfo() {
		MainActivity main = shopTab();
		// A single space is sent to the server, which refuses it with the info shown in the toast.
		MerchantName screen = edit(main, R.id.merchant_name_ll, MerchantName.class, "鲜果小铺", " ");
		awaitToast("商户名称不能为空");
		assertFalse(screen.isFinishing());
		// The server's data still holds the old name.
		assertTrue(server.db.toString().contains("鲜果小铺"));
	}
}
