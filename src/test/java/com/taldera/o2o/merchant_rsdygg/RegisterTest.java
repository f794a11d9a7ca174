/*
 * Walks the shop registration from the login screen: the agreement, the first form with its class,
 * city and landmark spinners, the map screen that fills the address, and the second form with its
 * photos and submit. Two fakes stand in for the device: Media answers image queries with one seed
 * file, and HostGeocoder answers every lookup with the Address that answer set last. first and
 * fillFirst bring the first form up and past it. The tests pause the first form before reading the
 * screen it starts and resume it later, so the first form reads back the map screen's result on
 * resume.
 */
package com.taldera.o2o.merchant_rsdygg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.taldera.o2o.merchant_rsdygg.activity.LocalImageActivity;
import com.taldera.o2o.merchant_rsdygg.activity.LocationActivity;
import com.taldera.o2o.merchant_rsdygg.activity.LoginActivity;
import com.taldera.o2o.merchant_rsdygg.activity.ShopsLocatedAgreement;
import com.taldera.o2o.merchant_rsdygg.activity.ShopsLocatedFirstActivity;
import com.taldera.o2o.merchant_rsdygg.activity.ShopsLocatedSecondActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import stub.server.StubServer;

/** Job 17: shop registration from the login screen's second button. */
public class RegisterTest extends AppTestBase {

	/** The device's images: one row, the seed's goods.png. */
	public static class Media extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its arguments, gives one row whose DATA column is the seed
			// image's path; the other methods change nothing.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { new File(StubServer.DATA, "goods.png").getAbsolutePath() });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Login screen, its second button, the agreement agreed: the first step with its lists loaded. */
	private static ActivityController<ShopsLocatedFirstActivity> first() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.btnLocated);
		ShopsLocatedAgreement agreement = next(login, ShopsLocatedAgreement.class);
		click(agreement, R.id.shoplocated_agreement_btn);
		ActivityController<ShopsLocatedFirstActivity> c = Robolectric
				.buildActivity(ShopsLocatedFirstActivity.class, shadowOf(agreement).getNextStartedActivity()).setup();
		// The first form is ready once its landmark list has loaded the first city's first
		// landmark.
		await(() -> "东街口".equals(text(c.get().findViewById(R.id.shoplocated_first_landmark_textview))));
		return c;
	}

	private static void fillFirst(ShopsLocatedFirstActivity first) {
		type(first, R.id.shoplocated_first_name, "小店");
		type(first, R.id.shoplocated_first_phone, "0591-1234567");
		type(first, R.id.shoplocated_first_address, "东街1号");
		click(first, R.id.shoplocated_first_btn_next);
	}

	/** The host's geocoder: every lookup finds the address set last. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		/**
		 * Static, so every Geocoder shares it; it is null until answer runs.
		 */
		static Address found;

		@Implementation
		protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener l) {
			// Calls the listener before returning, so the lookup's result is ready at once.
			l.onGeocode(Collections.singletonList(found));
		}

		@Implementation
		protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener l) {
			l.onGeocode(Collections.singletonList(found));
		}
	}

	private static void answer(String line, double lat, double lng) {
		HostGeocoder.found = new Address(Locale.CHINA);
		HostGeocoder.found.setAddressLine(0, line);
		HostGeocoder.found.setLatitude(lat);
		HostGeocoder.found.setLongitude(lng);
	}

	/** The latitude that the map screen keeps for its answer. */
	private static double latitude(LocationActivity loc) {
		// Reads the map screen's private field by reflection.
		return ReflectionHelpers.<Double>getField(loc, "latitude");
	}

	@Test
	public void firstFormFillsItsSpinnersAndShowsItsHint() {
		ShopsLocatedFirstActivity first = first().get();
		assertEquals("美食", text(first.findViewById(R.id.shoplocated_first_classify_textview)));
		assertEquals("福州", text(first.findViewById(R.id.shoplocated_first_city_textview)));
		((Spinner) first.findViewById(R.id.shoplocated_first_city_spinner)).setSelection(1);
		await(() -> "中山路".equals(text(first.findViewById(R.id.shoplocated_first_landmark_textview))));
		// Next with empty fields gives a format toast and starts nothing.
		click(first, R.id.shoplocated_first_btn_next);
		assertEquals("数据格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(first).getNextStartedActivity());
		fillFirst(first);
		next(first, ShopsLocatedSecondActivity.class);
	}

	@Test
	@Config(shadows = HostGeocoder.class)
	public void mapTakesDeviceLocationTapAndSearch() {
		// A last known GPS fix at (26.08, 119.30), matching the first answer, is what the map
		// screen starts from.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(26.08);
		here.setLongitude(119.30);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		answer("福州市鼓楼区东街口", 26.08, 119.30);
		ActivityController<ShopsLocatedFirstActivity> c = first();
		click(c.get(), R.id.shoplocated_first_btn_latlng);
		// Pausing the first form here lets c.resume() later run its resume step, which takes the
		// map screen's address.
		c.pause();
		LocationActivity loc = next(c.get(), LocationActivity.class);
		await(() -> "福州市鼓楼区东街口".equals(text(loc.findViewById(R.id.tv_address))));
		assertEquals(26.08, latitude(loc), 1e-9);

		answer("福州市鼓楼区五一广场", 26.09, 119.31);
		// A down and an up at (1, 1) make a tap on the map, which looks up the second answer.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			loc.findViewById(R.id.map_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		}
		await(() -> "福州市鼓楼区五一广场".equals(text(loc.findViewById(R.id.tv_address))));
		// The tap moved the kept latitude from 26.08 to the answer's 26.09.
		assertTrue(latitude(loc) > 26.08);

		answer("厦门市思明区中山路", 24.45, 118.08);
		((SearchView) loc.findViewById(R.id.searchView)).setQuery("中山路", true);
		await(() -> "厦门市思明区中山路".equals(text(loc.findViewById(R.id.tv_address))));
		assertEquals(24.45, latitude(loc), 1e-9);
		click(loc, R.id.tv_title_right);
		assertTrue(loc.isFinishing());
		c.resume();
		assertEquals("厦门市思明区中山路", text(c.get().findViewById(R.id.shoplocated_first_address)));
		// The longitude is kept on the agreement's static model, not on the form.
		assertEquals(118.08, ShopsLocatedAgreement.mShopsAgreementModel.longitude, 1e-9);
		// After the resume the landmark list starts again from 东街口, and changing the city still
		// reloads it.
		await(() -> "东街口".equals(text(c.get().findViewById(R.id.shoplocated_first_landmark_textview))));
		((Spinner) c.get().findViewById(R.id.shoplocated_first_city_spinner)).setSelection(1);
		await(() -> "中山路".equals(text(c.get().findViewById(R.id.shoplocated_first_landmark_textview))));
	}

	/** Taps a photo of the second step, checks the picker's first image and gives it back. */
	private static void pick(ShopsLocatedSecondActivity second, int id) {
		click(second, id);
		Intent asked = shadowOf(second).getNextStartedActivity();
		// Builds the picker from the intent the photo tap started, because Robolectric does not
		// launch it.
		LocalImageActivity picker = Robolectric.buildActivity(LocalImageActivity.class, asked).setup().get();
		GridView grid = picker.findViewById(R.id.local_image_grid);
		// The grid fills from the Media provider's single image.
		await(() -> grid.getChildCount() > 0);
		grid.getChildAt(0).findViewById(R.id.icb_local_image).performClick();
		click(picker, R.id.local_image_btn);
		// Hands the picker's result back to the second form as if the picker had returned.
		shadowOf(second).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The seed image shows at its width of 64 pixels.
		assertEquals(64, ((BitmapDrawable) ((ImageView) second.findViewById(id)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void secondStepPicksPhotosAndSubmits() {
		// Registers Media under the authority "media", so image queries reach it.
		Robolectric.setupContentProvider(Media.class, "media");
		ActivityController<ShopsLocatedFirstActivity> c = first();
		fillFirst(c.get());
		// Pausing the first form leaves the second one in front.
		ShopsLocatedSecondActivity second = next(c.pause().get(), ShopsLocatedSecondActivity.class);
		click(second, R.id.shoplocated_second_btn_submit);
		assertEquals(second.getString(R.string.shop_located_incomplete), ShadowToast.getTextOfLatestToast());
		type(second, R.id.shoplocated_second_account, "shop01");
		type(second, R.id.shoplocated_second_pwd, "654321");
		type(second, R.id.shoplocated_second_company, "小店有限公司");
		type(second, R.id.shoplocated_second_legal_person, "张三");
		type(second, R.id.shoplocated_second_private_phone, "13900000000");
		pick(second, R.id.shoplocated_second_license);
		pick(second, R.id.shoplocated_second_shops_photo);
		click(second, R.id.shoplocated_second_btn_submit);
		// The stub server refuses shop01 as taken; shop02 is accepted.
		awaitToast("账号已被使用");
		type(second, R.id.shoplocated_second_account, "shop02");
		click(second, R.id.shoplocated_second_btn_submit);
		awaitToast("提交成功，请等待审核");
		next(second, LoginActivity.class);
		// The first stored application; cate_id, city_id and area_id come out as 1, 1 and 11 from
		// the first form's picks.
		JsonObject apply = server.list("supplier_apply").get(0).getAsJsonObject();
		assertEquals("shop02 小店 1 1 11", apply.get("account").getAsString() + " " + apply.get("name").getAsString() + " "
				+ apply.get("cate_id").getAsString() + " " + apply.get("city_id").getAsString() + " " + apply.get("area_id").getAsString());
	}
}
