/*
 * Tests the promotion screen reached from the shop tab. open logs in and waits for the online
 * list, and rows turns a pager page into one text line per row so a whole list can be compared as
 * a single string. edit and publish open the form screen for an existing row or a new promotion,
 * and pick chooses the promotion class from its dialog. Each test ends by waiting for the form to
 * finish and for the lists to show the server's new state.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.activity.DistributePromoteActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.activity.PromotionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the promotion lists; publishing, editing and deleting a promotion. */
public class PromotionTest extends AppTestBase {

	/** Logs in, opens the shop tab's promotions row and waits for the online list. */
	private PromotionActivity open() {
		MainActivity main = login();
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
		click(main, R.id.merchant_promotion);
		PromotionActivity a = next(main, PromotionActivity.class);
		// rows ends each row with a newline, so a newline means at least one row has loaded.
		await(() -> rows(a, 0).contains("\n"));
		return a;
	}

	private static ListView list(PromotionActivity a, int page) {
		// page 0 is the online list and page 1 the list under review, as the tests use them.
		return ((ViewGroup) a.findViewById(R.id.vp_content)).getChildAt(page).findViewById(android.R.id.list);
	}

	/** Each row as drawn: title, class, time, and "审核中" where the tag shows. */
	private static String rows(PromotionActivity a, int page) {
		ListView lv = list(a, page);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			for (int id : new int[] { R.id.item_coupon_tv_title, R.id.item_coupon_tv_about, R.id.item_coupon_tv_time, R.id.item_coupon_iv_tag }) {
				TextView tv = row.findViewById(id);
				// Hidden views add nothing, so "审核中" appears only where the tag is shown.
				b.append(tv.getVisibility() == View.VISIBLE ? tv.getText() + " " : "");
			}
			b.append('\n');
		}
		return b.toString();
	}

	/** Opens row i of the online list and waits for its edit data. */
	private static DistributePromoteActivity edit(PromotionActivity a, int i) {
		// Clicking a freshly built row opens the form for that promotion.
		list(a, 0).getAdapter().getView(i, null, list(a, 0)).performClick();
		DistributePromoteActivity d = next(a, DistributePromoteActivity.class);
		// The form is taken as loaded once its amount field holds text.
		await(() -> ((TextView) d.findViewById(R.id.et_promote_amount)).length() > 0);
		return d;
	}

	private static DistributePromoteActivity publish(PromotionActivity a) {
		click(a, R.id.tv_title_right);
		DistributePromoteActivity d = next(a, DistributePromoteActivity.class);
		// Waits until the latest dialog, the form's loading dialog, has closed.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		return d;
	}

	private static void pick(DistributePromoteActivity d, int i) {
		click(d, R.id.tv_promote_class);
		// Item 0 of the class dialog shows as 满立减 and item 1 as 首单立减 in the checks that follow.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
	}

	@Test
	public void listsShowTimeAndReviewTagAndPublishingWaitsForReview() {
		PromotionActivity a = open();
		assertEquals("全场满100减10 满立减 生效中-2099-12-31 \n新客首单减5 首单立减 2098-01-01-2099-12-31 \n", rows(a, 0));
		((LinearLayout) a.findViewById(R.id.ll_tab)).getChildAt(1).performClick();
		// The second tab shows the promotion still under review, with 新建 in place of its dates and
		// the review tag shown.
		await(() -> rows(a, 1).equals("满50减3 满立减 新建-新建 审核中 \n"));

		DistributePromoteActivity d = publish(a);
		pick(d, 1);
		type(d, R.id.et_promote_amount, "8");
		type(d, R.id.et_promote_desc, "首单减8");
		click(d, R.id.btn_promote_save);
		await(d::isFinishing);
		await(() -> rows(a, 1).endsWith("首单减8 首单立减 新建-新建 审核中 \n"));
		// Publishing adds to the review list only; the online list keeps its 2 rows.
		await(() -> list(a, 0).getAdapter().getCount() == 2);
	}

	@Test
	public void editShowsTheChange() {
		PromotionActivity a = open();
		DistributePromoteActivity d = edit(a, 0);
		assertEquals("满立减", text(d.findViewById(R.id.tv_promote_class)));
		assertEquals("100", text(d.findViewById(R.id.et_promote_limit)));
		type(d, R.id.et_promote_amount, "20");
		type(d, R.id.et_promote_desc, "全场满100减20");
		pick(d, 1);
		click(d, R.id.btn_promote_save);
		await(d::isFinishing);
		// The edited row keeps its time but shows the new title and class at the top of the online
		// list.
		await(() -> rows(a, 0).startsWith("全场满100减20 首单立减 生效中-2099-12-31 \n"));
	}

	@Test
	public void deleteRemovesIt() {
		PromotionActivity a = open();
		DistributePromoteActivity d = edit(a, 1);
		click(d, R.id.btn_promote_delete);
		await(d::isFinishing);
		// Deleting row 1 leaves only the first online promotion.
		await(() -> rows(a, 0).equals("全场满100减10 满立减 生效中-2099-12-31 \n"));
	}

	@Test
	public void formRefusesMissingClassOrAmount() {
		PromotionActivity a = open();
		DistributePromoteActivity d = publish(a);
		// A new form hides the delete button, since there is nothing to delete yet.
		assertFalse(shown(d.findViewById(R.id.btn_promote_delete)));
		click(d, R.id.btn_promote_save);
		// Saving an empty form complains about the class first, and the amount only once a class
		// is picked.
		assertEquals(d.getString(R.string.promote_class_hint), ShadowToast.getTextOfLatestToast());
		pick(d, 0);
		click(d, R.id.btn_promote_save);
		assertEquals(d.getString(R.string.promote_amount_hint), ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
	}
}
