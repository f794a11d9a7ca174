/*
 * Loads remote images into ImageViews. showImg builds the full URL, then downloads and decodes on
 * a new thread and posts the bitmap to the main looper, because views may only be touched there.
 * showImgByNet first checks the stored WiFi-only setting and the active network.
 */
package com.taldera.o2o.merchant_rsdygg.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taldera.o2o.merchant_rsdygg.application.MCApplication;
import com.taldera.o2o.merchant_rsdygg.constant.Constant;

import java.io.InputStream;
import java.net.URL;

public class ImgUtils {

	/**
	 * Loads the image off the main thread; a path that is no full URL lies under
	 * SERVER_IMG_ADDRESS.
	 */
	public static void showImg(final ImageView view, String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		final String url = path.startsWith("http") ? path : Constant.SERVER_IMG_ADDRESS + (path.startsWith("/") ? "" : "/") + path;
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// Any download or decode failure is only printed, and the view keeps what it
					// showed.
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Loads nothing while "images on WiFi only" is on and the active network is not WiFi.
	 */
	public static void showImgByNet(ImageView view, String path) {
		if ((Boolean) SPUtils.get("LOAD_IMAGE_ONLY_WIFI", false)) {
			ConnectivityManager cm = (ConnectivityManager) MCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// No active network counts the same as a network that is not WiFi.
			if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
				return;
			}
		}
		showImg(view, path);
	}
}
