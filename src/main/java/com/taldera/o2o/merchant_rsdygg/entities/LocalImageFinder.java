/*
 * Collects file paths of images on external storage from the media store. getImagePathFromCursor
 * reads the DATA column row by row and skips empty paths. getLocalImage() queries synchronously
 * through managedQuery, while getLocalImage(listener) loads through the activity's LoaderManager
 * and reports onStart, then onSuccess with the paths. Both sort by bucket display name.
 */
package com.taldera.o2o.merchant_rsdygg.entities;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** 查找本地图片类 */
public class LocalImageFinder {
	Activity mActivity;

	public LocalImageFinder(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * Returns an empty list, never null, when the cursor is null or has no rows; reading starts
	 * from the cursor's current position, and the cursor is not closed here.
	 */
	public List<String> getImagePathFromCursor(Cursor cursor) {

		List<String> picList = new ArrayList<String>();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));

				if (!TextUtils.isEmpty(path)) {
					picList.add(path);
				}
			}

			return picList;
		}
		return picList;
	}

	public List<String> getLocalImage() {

		Cursor cursor = mActivity.managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

		return getImagePathFromCursor(cursor);
	}

	public void getLocalImage(LocalImageFinderListener listener) {
		// onStart runs before initLoader, since a loader that already has data calls
		// onLoadFinished inside initLoader.
		if(listener != null){
			listener.onStart();
		}
		LoaderManager lm = mActivity.getLoaderManager();
		// Loader id 0: if the activity already has a loader with this id, initLoader reuses it and
		// swaps in these callbacks, so repeated calls share one loader.
		lm.initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {

			@Override
			public android.content.Loader<Cursor> onCreateLoader(int id,
					Bundle args) {
				// This is the same external images URI as EXTERNAL_CONTENT_URI in the synchronous
				// query, written out as a string.
				Uri uri = Uri
						.parse("content://media/external/images/media");
				return new CursorLoader(mActivity, uri, null, null, null,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			}

			@Override
			public void onLoadFinished(android.content.Loader<Cursor> loader,
					Cursor data) {
				List<String> images = getImagePathFromCursor(data);
				if(listener!=null ){
					listener.onSuccess(images);
				}
			}

			@Override
			public void onLoaderReset(android.content.Loader<Cursor> loader) {

			}
		}).startLoading();
	}

	public interface LocalImageFinderListener {
		public void onStart();

		public void onSuccess(List<String> images);
	}
}
