/*
 * Robolectric tests for the income tab. The first test logs in, checks the report title, balance,
 * total and bill list, opens one bill and drags up to load more of its rows. The second test
 * changes the account info, which needs a code sent by SMS. All expected values come from the data
 * seeded on the test server that AppTestBase starts per test.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.activity.AccountInfoChange;
import com.taldera.o2o.merchant_rsdygg.activity.BillsDetailActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

/** Jobs 14 and 15: the income tab, a bill's detail, and the account info with its SMS code. */
public class AccountTest extends AppTestBase {

	/**
	 * Index 3 of ll_tabs is the income tab.
	 */
	private MainActivity incomeTab() {
		MainActivity main = login();
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
		return main;
	}

	@Test
	public void incomeTabShowsReportAndBillsAndABillDetailPages() {
		MainActivity main = incomeTab();
		ListView bills = main.findViewById(R.id.account_lv).findViewById(android.R.id.list);
		// Waiting for both the two bill rows and a non-empty title keeps the text checks below
		// from running on an unfilled header.
		await(() -> bills.getCount() == 2 && text(main.findViewById(R.id.account_report_title)).length() > 0);
		assertEquals("2016年3月收益报表", text(main.findViewById(R.id.account_report_title)));
		assertTrue(text(main.findViewById(R.id.account_supplier)).contains("账户余额：¥1280.50"));
		assertEquals("合计：¥261.00", text(main.findViewById(R.id.account_total)));
		// The bill adapter's items are plain strings.
		assertEquals("2016年3月账单 ¥216.00", bills.getAdapter().getItem(0));
		// A null view with id 0 still reaches the list's item click listener.
		bills.performItemClick(null, 0, 0);
		BillsDetailActivity detail = next(main, BillsDetailActivity.class);
		ListView items = detail.findViewById(R.id.lv).findViewById(android.R.id.list);
		await(() -> items.getCount() == 10);
		assertEquals("合计：¥216.00", text(detail.findViewById(R.id.bda_total)));
		// Selecting the last of the 10 rows and idling puts the list at its bottom, so the drag
		// that follows starts at the end of the list.
		items.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		View lv = detail.findViewById(R.id.lv);
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp at x 10, with y falling 400, 300, 100: an upward
		// drag of 300 px.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 100}}) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
		}
		// The drag loads two more rows, taking 10 to 12, while the total line is expected to stay
		// at 216.00.
		await(() -> items.getCount() == 12);
		assertEquals("合计：¥216.00", text(detail.findViewById(R.id.bda_total)));
	}

	@Test
	public void accountInfoSendsACodeAndSavesOnlyWithIt() {
		MainActivity main = incomeTab();
		click(main, R.id.account_info);
		AccountInfoChange info = next(main, AccountInfoChange.class);
		await(() -> text(info.findViewById(R.id.aic_bank)).equals("建设银行"));
		assertEquals("13800000001", text(info.findViewById(R.id.aic_phone)));
		// each pull-down reloads what the server holds now
		View sv = info.findViewById(R.id.ptrsv_container);
		for (String bank : new String[] { "工商银行", "农业银行" }) {
			// Changing the server's record before each pull shows that the screen loads the data
			// again rather than keeping the old value.
			server.db.getAsJsonObject("biz_account").addProperty("bank_name", bank);
			sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
			await(() -> text(info.findViewById(R.id.aic_bank)).equals(bank));
		}
		TextView code = info.findViewById(R.id.aic_code_btn);
		code.performClick();
		awaitToast("验证码已发送");
		// Once sent, the button is disabled and counts down from 59. Idling the looper for 60
		// seconds runs the countdown out and restores the button.
		assertFalse(code.isEnabled());
		assertEquals("59秒后重新获取", code.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(code.isEnabled());
		assertEquals("获取验证码", code.getText().toString());

		type(info, R.id.aic_bank, "招商银行");
		type(info, R.id.aic_code, "1");
		click(info, R.id.aic_btn);
		awaitToast("验证码错误");
		assertFalse(info.isFinishing());
		// The valid code is read from the server's sms_codes entry for the account's phone.
		type(info, R.id.aic_code, server.db.getAsJsonObject("sms_codes").getAsJsonObject("13800000001").get("code").getAsString());
		click(info, R.id.aic_btn);
		awaitToast("保存成功");
		assertTrue(info.isFinishing());

		click(main, R.id.account_info);
		AccountInfoChange again = next(main, AccountInfoChange.class);
		await(() -> text(again.findViewById(R.id.aic_bank)).equals("招商银行"));
		click(again, R.id.aic_code_btn);
		// Asking for a code again after saving is refused with this toast.
		awaitToast("发送太频繁，请稍后再试");
	}
}
