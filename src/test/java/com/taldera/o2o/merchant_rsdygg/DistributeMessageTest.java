/*
 * Tests the message screen reached from tab index 2 and its merchant_message entry. The user
 * checks one goods or coupon row, types text and sends. The last record in the server's
 * sent_messages list must then carry the chosen type, id and content. The second test checks the
 * order in which sends are refused: row first, then text. It also shows that checking a second row
 * unchecks the first.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.taldera.o2o.merchant_rsdygg.activity.DistributeMessageActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 20: the message screen sends a message about one goods or coupon. */
public class DistributeMessageTest extends AppTestBase {

	private DistributeMessageActivity open() {
		MainActivity main = login();
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
		click(main, R.id.merchant_message);
		return next(main, DistributeMessageActivity.class);
	}

	private static ListView loaded(DistributeMessageActivity a, String firstName) {
		ListView lv = a.findViewById(R.id.lv_message_choice);
		// Waiting for the first row's name tells the goods list from the coupon list after the
		// radio switch.
		await(() -> lv.getChildCount() > 1 && firstName.equals(text(lv.getChildAt(0)
				.findViewById(R.id.item_goods_coupon_message_choice_tv_name))));
		return lv;
	}

	private static CheckBox check(ListView lv, int row, boolean on) {
		CheckBox cb = lv.getChildAt(row).findViewById(R.id.item_goods_coupon_message_choice_cb);
		cb.setChecked(on);
		// An always-true condition just idles the main looper once, so the check listener and any
		// adapter update run before returning.
		await(() -> true);
		return cb;
	}

	private void send(DistributeMessageActivity a, String text, String type, String id) {
		type(a, R.id.et_message_content, text);
		click(a, R.id.btn_message_send);
		awaitToast("发送成功");
		assertTrue(a.isFinishing());
		JsonObject m = server.list("sent_messages").get(server.list("sent_messages").size() - 1).getAsJsonObject();
		// The three fields are joined into one string, so a single assert covers them. For the
		// first send it is goods3今日特价.
		assertEquals(type + id + text, m.get("type").getAsString() + m.get("data_id").getAsString() + m.get("content").getAsString());
	}

	@Test
	public void sendsAboutAGoodsAndACoupon() {
		DistributeMessageActivity a = open();
		// Row 1 of the goods list is the goods the server knows by id 3.
		check(loaded(a, "招牌双人套餐"), 1, true);
		send(a, "今日特价", "goods", "3");
		a = open();
		// The coupon radio swaps the list to coupons, so loaded waits for a coupon's name.
		click(a, R.id.rb_message_coupon);
		check(loaded(a, "满100减10"), 0, true);
		send(a, "快来领券", "coupon", "1");
	}

	@Test
	public void refusesWithoutACheckedRowOrText() {
		DistributeMessageActivity a = open();
		ListView lv = loaded(a, "招牌双人套餐");
		type(a, R.id.et_message_content, "");
		click(a, R.id.btn_message_send);
		// With no row checked the choose hint wins, even though the text is also empty.
		assertEquals(a.getString(R.string.message_choose_hint), ShadowToast.getTextOfLatestToast());
		CheckBox first = check(lv, 0, true);
		check(lv, 1, true);
		// Rows behave like radio buttons: checking row 1 clears row 0.
		assertFalse(first.isChecked());
		click(a, R.id.btn_message_send);
		assertEquals(a.getString(R.string.message_content_hint), ShadowToast.getTextOfLatestToast());
		check(lv, 1, false);
		click(a, R.id.btn_message_send);
		assertEquals(a.getString(R.string.message_choose_hint), ShadowToast.getTextOfLatestToast());
		// None of the refused sends reached the server.
		assertEquals(0, server.list("sent_messages").size());
	}
}
