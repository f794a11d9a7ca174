/*
 * Tests the coupon screen reached through tab index 2 and its merchant_coupon entry. The helpers
 * read coupon names straight from the list adapter of each pager page, so checks compare names in
 * adapter order. The seeded data gives page 0 two coupons and page 1 one coupon. Tests publish a
 * coupon, edit one, delete one and try saving with a name or value missing.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.taldera.o2o.merchant_rsdygg.activity.CouponActivity;
import com.taldera.o2o.merchant_rsdygg.activity.DistributeCouponActivity;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.entities.CouponBaseModel.CouponModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 19: the coupon lists; publishing, editing and deleting a coupon. */
public class CouponTest extends AppTestBase {

	/**
	 * Each test starts only after page 0's adapter holds the two seeded coupons.
	 */
	private CouponActivity open() {
		MainActivity main = login();
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
		click(main, R.id.merchant_coupon);
		CouponActivity c = next(main, CouponActivity.class);
		await(() -> names(c, 0).size() == 2);
		return c;
	}

	private static ListView list(CouponActivity c, int page) {
		// Child index page is taken as that page's view, so both pages must already be attached
		// for index 1 to exist.
		ViewGroup vp = c.findViewById(R.id.vp_content);
		return vp.getChildAt(page).findViewById(R.id.prlv).findViewById(android.R.id.list);
	}

	private static List<String> names(CouponActivity c, int page) {
		List<String> names = new ArrayList<>();
		// The list is looked up again on each pass, so the names reflect the adapter at the moment
		// of the call. An empty adapter gives an empty list.
		for (int i = 0; i < list(c, page).getAdapter().getCount(); i++) {
			names.add(((CouponModel) list(c, page).getAdapter().getItem(i)).name);
		}
		return names;
	}

	/** Opens the row's coupon for editing and waits for its data. */
	private static DistributeCouponActivity edit(CouponActivity c, int row, String name) {
		// The row is built through the adapter instead of taken from the visible children, so it
		// need not be on screen. Its click listener opens the editor.
		list(c, 0).getAdapter().getView(row, null, list(c, 0)).performClick();
		DistributeCouponActivity d = next(c, DistributeCouponActivity.class);
		// Waiting for the name ensures the editor has loaded the coupon before the test types over
		// it.
		await(() -> name.equals(text(d.findViewById(R.id.et_name))));
		return d;
	}

	@Test
	public void publishedCouponShowsUnderReview() {
		CouponActivity c = open();
		((LinearLayout) c.findViewById(R.id.ll_tab)).getChildAt(1).performClick();
		// Tab 1 shows the second page, whose only seeded coupon is 满50减5.
		await(() -> names(c, 1).equals(List.of("满50减5")));
		click(c, R.id.tv_title_right);
		DistributeCouponActivity d = next(c, DistributeCouponActivity.class);
		// A new coupon's form fills in its begin date and has no delete button.
		await(() -> !text(d.findViewById(R.id.et_begin)).isEmpty());
		assertFalse(shown(d.findViewById(R.id.btn_delete)));
		type(d, R.id.et_name, "满30减3");
		type(d, R.id.et_value, "3");
		click(d, R.id.btn_save);
		awaitToast("保存成功");
		// The saved coupon appears after the existing one, so page 1 loads again once the form
		// returns.
		await(() -> names(c, 1).equals(List.of("满50减5", "满30减3")));
	}

	@Test
	public void editedCouponShowsItsChange() {
		CouponActivity c = open();
		DistributeCouponActivity d = edit(c, 1, "九折券");
		// Spinner position 1 for 九折券 shows that the coupon's type was loaded into the form.
		assertEquals(1, ((Spinner) d.findViewById(R.id.sp_type)).getSelectedItemPosition());
		type(d, R.id.et_name, "八折券");
		click(d, R.id.btn_save);
		// The edited name replaces the old one at the same position.
		await(() -> names(c, 0).equals(List.of("满100减10", "八折券")));
	}

	@Test
	public void deletedCouponLeavesTheList() {
		CouponActivity c = open();
		click(edit(c, 0, "满100减10"), R.id.btn_delete);
		awaitToast("删除成功");
		await(() -> names(c, 0).equals(List.of("九折券")));
	}

	@Test
	public void missingNameOrValueIsRefused() {
		CouponActivity c = open();
		DistributeCouponActivity d = edit(c, 0, "满100减10");
		// A single space counts as a missing name.
		type(d, R.id.et_name, " ");
		click(d, R.id.btn_save);
		awaitToast(d.getString(R.string.hint_coupon_name));
		type(d, R.id.et_name, "满100减10");
		type(d, R.id.et_value, "");
		click(d, R.id.btn_save);
		awaitToast(d.getString(R.string.hint_coupon_value));
		// Neither refusal closes the form.
		assertFalse(d.isFinishing());
	}
}
