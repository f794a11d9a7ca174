/*
 * Drives the orders tab through Robolectric against the stub server: each test logs in, opens one
 * page of the order view pager by tapping its tab, and waits for the server's answer before
 * checking rows, badges, started intents and the server's stored orders. page, rows and row read
 * the lists through their adapters rather than the laid-out children, so rows that would be off
 * screen still count. pull drags the pull-to-refresh list and then waits for the badge to be
 * written again, which is the sign that the answer has arrived.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taldera.o2o.merchant_rsdygg.activity.GoodsDetail;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.StubServer;

/** Jobs 4 to 8: the orders tab's four lists and their badges. */
public class OrderTest extends AppTestBase {

	/** The order tab's page i, shown by tapping its tab. */
	private static PullToRefreshListView page(MainActivity main, int i) {
		// For i from 0 to 3, i % 3 == 0 picks pages 0 and 3: their tab child is a group, and the
		// click goes to its first child. Pages 1 and 2 take the click on the tab child itself.
		ViewGroup tab = (ViewGroup) main.findViewById(R.id.ll_fragment_oder_tab);
		(i % 3 == 0 ? ((ViewGroup) tab.getChildAt(i)).getChildAt(0) : tab.getChildAt(i)).performClick();
		ViewGroup pager = main.findViewById(R.id.vp_fragment_order);
		// Child i of the pager is read as page i, and its first child is the pull-to-refresh list.
		return (PullToRefreshListView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
	}

	private static int rows(PullToRefreshListView lv) {
		// Counts the adapter's items, so the result is the number of loaded orders and not the
		// number of drawn rows.
		return ((ListView) lv.findViewById(android.R.id.list)).getAdapter().getCount();
	}

	private static View row(PullToRefreshListView lv, int i) {
		ListView list = lv.findViewById(android.R.id.list);
		// With a null convertView each call builds a fresh view bound to the adapter's current
		// item i, so clicks on it act on that order.
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Drags the unconfirmed list by dy (down at its top, up after scrolling to its end) and waits
	 * for the answer, which writes the badge again.
	 */
	private static void pull(PullToRefreshListView lv, TextView badge, int dy) {
		ListView list = lv.findViewById(android.R.id.list);
		// An upward drag (dy < 0) needs the list at its last row and a downward drag needs it at
		// its first. The idle second lets the selection settle before the scroll.
		list.setSelection(dy < 0 ? rows(lv) - 1 : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Scrolls 10000 pixels toward the same end so the list rests at its edge before the drag
		// starts.
		list.scrollListBy(dy < 0 ? 10000 : -10000);
		// Clearing the badge makes the wait below pass only once the answer writes it again; with
		// the old text left, the wait would pass at once.
		badge.setText("");
		// Down at y=300 and up at y=300+dy: for dy=-200 the finger ends at y=100, an upward drag
		// of 200 pixels.
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300 + dy, 0));
		await(() -> badge.length() > 0);
	}

	@Test
	public void confirmMovesTheOrderToUndoneAndLowersTheBadge() {
		MainActivity main = login();
		PullToRefreshListView unconfirmed = page(main, 0);
		TextView badge = main.findViewById(R.id.unconfirmed_badge);
		// The first page holds 10 rows while the badge shows the full unconfirmed count of 12; the
		// paging test reaches the other 2.
		await(() -> rows(unconfirmed) == 10 && shown(badge));
		assertEquals("12", badge.getText().toString());
		View first = row(unconfirmed, 0);
		// Tapping the taker's phone opens the dialer with the first order's number and places no
		// call.
		first.findViewById(R.id.ll_taker_phone).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());

		// Confirming lowers the badge from 12 to 11, removes the row (10 to 9) and moves the order
		// to the undone page, which then holds 2 rows.
		first.findViewById(R.id.bt_confirm).performClick();
		await(() -> badge.getText().toString().equals("11"));
		assertEquals(9, rows(unconfirmed));
		PullToRefreshListView undone = page(main, 1);
		await(() -> rows(undone) == 2);
		// first was built before the confirm, so it still shows the moved order's id to compare
		// with the undone page's top row.
		assertEquals(text(first.findViewById(R.id.item_order_id)), text(row(undone, 0).findViewById(R.id.item_order_id)));
	}

	@Test
	public void unconfirmedListPagesAndShowsRefusals() {
		MainActivity main = login();
		PullToRefreshListView lv = page(main, 0);
		TextView badge = main.findViewById(R.id.unconfirmed_badge);
		await(() -> rows(lv) == 10);
		// The first upward drag loads the next page (10 + 2 = 12). A second one finds no more
		// orders, and a downward drag reloads only the first page of 10.
		pull(lv, badge, -200);
		assertEquals(12, rows(lv));
		pull(lv, badge, -200);
		assertEquals("a page past the end adds nothing", 12, rows(lv));
		pull(lv, badge, 200);
		assertEquals(10, rows(lv));

		// Confirmed meanwhile on another device: the server refuses, the row stays.
		StubServer.find(server.list("orders"), "id", "1").addProperty("order_status", "1");
		row(lv, 0).findViewById(R.id.bt_confirm).performClick();
		awaitToast("订单不存在或已处理");
		assertEquals(10, rows(lv));
	}

	@Test
	public void sendingOutShowsTheTipInsteadOfTheButton() {
		PullToRefreshListView lv = page(login(), 1);
		await(() -> rows(lv) == 1);
		row(lv, 0).findViewById(R.id.bt_sendOut).performClick();
		// The tip is checked on freshly built rows, so it reflects the adapter's data after the
		// answer.
		await(() -> row(lv, 0).findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, row(lv, 0).findViewById(R.id.bt_sendOut).getVisibility());
		// The stub server's record for order 2 has is_enable_delivery set to 0 after the send-out.
		assertEquals(0, StubServer.find(server.list("orders"), "id", "2").get("is_enable_delivery").getAsInt());
	}

	@Test
	public void doneOrderGoodsOpenTheirDetail() {
		// Blanks the mobile of order 4's first goods entry before login, so the done list loads
		// that order without a number.
		StubServer.find(server.list("orders"), "id", "4").getAsJsonArray("orderData").get(0).getAsJsonObject().addProperty("mobile", "");
		MainActivity main = login();
		PullToRefreshListView lv = page(main, 2);
		await(() -> rows(lv) == 2);
		row(lv, 1).findViewById(R.id.detail_btn).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
		assertEquals("精品手冲咖啡", text(row(lv, 1).findViewById(R.id.name)));
		// a row reused for the order without a number dials no one
		ListView list = lv.findViewById(android.R.id.list);
		// Passing row 0's view as convertView makes the adapter rebind a used view to row 1.
		// Tapping its phone then must start no activity.
		list.getAdapter().getView(1, row(lv, 0), list).findViewById(R.id.ll_phone).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void agreeingToARefundReloadsTheListAndHidesTheBadge() {
		MainActivity main = login();
		PullToRefreshListView lv = page(main, 3);
		TextView badge = main.findViewById(R.id.exchanged_badge);
		await(() -> rows(lv) == 1 && shown(badge));
		assertEquals("1", badge.getText().toString());
		row(lv, 0).findViewById(R.id.merchant_goods_sure).performClick();
		// The refund tap opens a confirm dialog; its right button agrees.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		await(() -> !shown(badge));
		// After the reload, the first goods line's cancel button reads as a refund complaint.
		View goods = ((ViewGroup) row(lv, 0).findViewById(R.id.merchant_goods_lists)).getChildAt(0);
		assertEquals(main.getString(R.string.common_refund_complain), text(goods.findViewById(R.id.merchant_goods_cancel)));
	}
}
