/*
 * Decodes an image file from local storage into a bitmap and shows it in an ImageView.
 */
package com.taldera.library.utils;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class SDViewBinder {

	/**
	 * Shows a local "file://" image.
	 */
	public static void setImageView(ImageView view, String uri) {
		view.setImageBitmap(BitmapFactory.decodeFile(uri.replaceFirst("^file://", "")));
	}
}
