/*
 * Tests the goods tab, index 1, with its online list on page 0 and pending list on page 1. It also
 * covers the goods detail with its rating rows, the photo album, and the publish and edit form.
 * The 1280dp screen height gives the lists room to lay out all seeded rows as children, which the
 * helpers rely on when they use getChildCount and getChildAt. Row actions open an MCDialog whose
 * right button confirms. Server state is checked by switching page away and back, which loads the
 * list again.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.activity.AlbumActivity;
import com.taldera.o2o.merchant_rsdygg.activity.DistributeGoodsActivity;
import com.taldera.o2o.merchant_rsdygg.activity.GoodsDetail;
import com.taldera.o2o.merchant_rsdygg.activity.MainActivity;
import com.taldera.o2o.merchant_rsdygg.view.FlowLayout;
import com.taldera.o2o.merchant_rsdygg.view.MCDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 12: the goods tab's two lists and their row actions, publishing and editing, goods detail and album. */
@Config(qualifiers = "h1280dp")
public class GoodsTest extends AppTestBase {

	/** The list view shown under v. */
	static ListView list(View v) {
		// Depth-first search for the first shown ListView. isShown also checks ancestors, so lists
		// on hidden pages are skipped.
		if (v instanceof ListView && v.isShown()) {
			return (ListView) v;
		}
		// The loop condition tests instanceof on each pass, so a leaf view ends the loop at once
		// and the method returns null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView lv = list(((ViewGroup) v).getChildAt(i));
			if (lv != null) {
				return lv;
			}
		}
		return null;
	}

	/** Waits until the shown list holds n rows (or at least 1 when n < 0) and gives row i. */
	static View row(MainActivity main, int n, int i) {
		// The list is found again on each poll because the shown list changes when the page
		// switches.
		await(() -> {
			ListView lv = list(main.getWindow().getDecorView());
			// A negative n accepts any non-empty list, for callers that don't care about the
			// count.
			return lv != null && (n < 0 ? lv.getChildCount() > 0 : lv.getChildCount() == n);
		});
		// Index i counts laid-out rows, which equals the adapter position only while the list sits
		// at its top.
		return list(main.getWindow().getDecorView()).getChildAt(i);
	}

	/** Opens the goods tab and, with page 1, its list under review. */
	MainActivity goodsTab(int page) {
		MainActivity main = login();
		((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
		((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(page).performClick();
		return main;
	}

	static MCDialog dialog(View row, int button) {
		row.findViewById(button).performClick();
		// This works because MCDialog shows itself in its constructor.
		return (MCDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void onlineGoodsStockOnlineStateAndDelete() {
		MainActivity main = goodsTab(0);
		View row = row(main, 3, 0);
		assertEquals("50", text(row.findViewById(R.id.count_tv)));
		MCDialog stock = dialog(row, R.id.btn_count);
		// Confirming with the EditText empty closes the dialog but leaves the stock at 50.
		stock.rightBtn.performClick();
		await(() -> !stock.isShowing());
		assertEquals("an empty stock is refused", "50", text(row(main, 3, 0).findViewById(R.id.count_tv)));
		MCDialog stock2 = dialog(row(main, 3, 0), R.id.btn_count);
		((EditText) stock2.content.getChildAt(1)).setText("7");
		stock2.rightBtn.performClick();
		// Rows are fetched again after each change because the list rebinds them.
		await(() -> "7".equals(text(row(main, 3, 0).findViewById(R.id.count_tv))));

		row(main, 3, 0).findViewById(R.id.btn_upline).performClick();
		// The button's label alternates between the upline and downline strings.
		await(() -> main.getString(R.string.downline).equals(text(row(main, 3, 0).findViewById(R.id.btn_upline))));
		row(main, 3, 0).findViewById(R.id.btn_upline).performClick();
		await(() -> main.getString(R.string.upline).equals(text(row(main, 3, 0).findViewById(R.id.btn_upline))));

		// Deleting row 1 leaves two rows, and row(main, 2, 0) waits for that.
		dialog(row(main, 3, 1), R.id.btn_del).rightBtn.performClick();
		row(main, 2, 0);
		// the next load shows the server's state
		((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(1).performClick();
		((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(0).performClick();
		// After the reload the server has kept stock 7 and the online state, and KTV has moved up
		// to row 1.
		assertEquals("7", text(row(main, 2, 0).findViewById(R.id.count_tv)));
		assertEquals(main.getString(R.string.upline), text(row(main, 2, 0).findViewById(R.id.btn_upline)));
		assertEquals("KTV", text(row(main, 2, 1).findViewById(R.id.name)));
	}

	@Test
	public void revokeGoodsUnderReview() {
		MainActivity main = goodsTab(1);
		View row = row(main, 2, 0);
		// On the pending page the delete button reads 撤销 and the stock button is gone.
		assertEquals("撤销", text(row.findViewById(R.id.btn_del)));
		assertEquals(View.GONE, row.findViewById(R.id.btn_count).getVisibility());
		dialog(row, R.id.btn_del).rightBtn.performClick();
		// row(main, 1, 0) waits until the list shrinks to one row.
		assertEquals("下午茶", text(row(main, 1, 0).findViewById(R.id.name)));
		((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(0).performClick();
		((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(1).performClick();
		assertEquals("下午茶", text(row(main, 1, 0).findViewById(R.id.name)));
	}

	@Test
	public void goodsDetailReviewsAndAlbum() {
		MainActivity main = goodsTab(0);
		row(main, 3, 0).performClick();
		GoodsDetail detail = next(main, GoodsDetail.class);
		ListView reviews = detail.findViewById(R.id.gd_list);
		await(() -> reviews.getChildCount() == 2);
		assertEquals("招牌双人套餐", text(detail.findViewById(R.id.gd_name)));
		assertEquals("¥88.00", text(detail.findViewById(R.id.gd_price)));
		assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.gd_point)).getRating(), 0.01f);
		assertEquals("上菜有点慢", text(reviews.getChildAt(1).findViewById(R.id.tui_content)));
		assertEquals(4f, ((RatingBar) reviews.getChildAt(1).findViewById(R.id.ratingBar)).getRating(), 0.01f);
		FlowLayout photos = reviews.getChildAt(0).findViewById(R.id.imgs);
		// The first rating row holds two photos; clicking the second opens the album at 2/2.
		assertEquals(2, photos.getChildCount());
		photos.getChildAt(1).performClick();
		AlbumActivity album = next(detail, AlbumActivity.class);
		TextView title = album.findViewById(R.id.title);
		assertEquals("2/2", title.getText().toString());
		click(album, R.id.album_next);
		// Next on the last photo stays at 2/2 instead of wrapping.
		assertEquals("2/2", title.getText().toString());
		click(album, R.id.album_prev);
		assertEquals("1/2", title.getText().toString());
		// Rebinding row 0's view for position 1 empties its photo container instead of keeping the
		// previous row's two photos.
		assertEquals(2, ((FlowLayout) reviews.getAdapter().getView(0, reviews.getChildAt(0), reviews).findViewById(R.id.imgs)).getChildCount());
		assertEquals(0, ((FlowLayout) reviews.getAdapter().getView(1, reviews.getChildAt(0), reviews).findViewById(R.id.imgs)).getChildCount());
	}

	@Test
	public void publishNewGoodsFromTitleAction() {
		MainActivity main = goodsTab(1);
		// Waiting for the two pending rows first makes the later count of 3 show the new goods.
		row(main, 2, 0);
		click(main, R.id.tv_title_right);
		DistributeGoodsActivity form = next(main, DistributeGoodsActivity.class);
		ListView tags = form.findViewById(R.id.dg_tags);
		await(() -> tags.getChildCount() == 2);
		click(form, R.id.dg_save);
		// The name is checked first. The category is checked only once name, sub name, price and
		// max bought are filled.
		assertEquals(form.getString(R.string.dg_name), ShadowToast.getTextOfLatestToast());
		type(form, R.id.dg_name, "烤鱼双人餐");
		type(form, R.id.dg_sub_name, "烤鱼");
		type(form, R.id.dg_current_price, "66");
		type(form, R.id.dg_max_bought, "10");
		click(form, R.id.dg_save);
		assertEquals(form.getString(R.string.shop_classify), ShadowToast.getTextOfLatestToast());
		click(form, R.id.dg_cate);
		// The category picker is an AlertDialog, and its item 1 is 休闲娱乐.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("休闲娱乐", text(form.getWindow().getDecorView().findViewById(R.id.dg_cate)));
		// Checking tag row 1 makes the server store tag_ids as "2".
		tags.getChildAt(1).performClick();
		click(form, R.id.dg_save);
		await(form::isFinishing);
		// The new goods is the third pending row, and its name field shows the sub name 烤鱼.
		assertEquals("烤鱼", text(row(main, 3, 2).findViewById(R.id.name)));
		assertEquals("2", server.list("goods_unchecked").get(2).getAsJsonObject().get("tag_ids").getAsString());
	}

	@Test
	public void editOnlineGoodsFromItsRow() {
		MainActivity main = goodsTab(0);
		row(main, 3, 0).findViewById(R.id.btn_edit).performClick();
		DistributeGoodsActivity form = next(main, DistributeGoodsActivity.class);
		View root = form.getWindow().getDecorView();
		// The form is filled from the server: name, category, and the first tag checked.
		await(() -> "招牌双人套餐".equals(text(root.findViewById(R.id.dg_name))));
		assertEquals("美食", text(root.findViewById(R.id.dg_cate)));
		ListView tags = form.findViewById(R.id.dg_tags);
		await(() -> tags.getChildCount() == 2);
		assertTrue(((CheckBox) tags.getChildAt(0)).isChecked());
		type(form, R.id.dg_sub_name, "双人特惠餐");
		click(form, R.id.dg_save);
		await(form::isFinishing);
		// The changed sub name shows in the online row's name field.
		await(() -> "双人特惠餐".equals(text(row(main, 3, 0).findViewById(R.id.name))));
	}
}
