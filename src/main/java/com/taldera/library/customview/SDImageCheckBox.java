/*
 * Keeps a checked flag on an image view and shows one of two drawable resource ids from an
 * attribute holder to match it. Each tap flips the flag through setCheckState, which swaps the
 * picture, and then tells the listener, if one is set, the new state.
 */
package com.taldera.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that a tap toggles between its normal and selected pictures.
 */
public class SDImageCheckBox extends ImageView {

	public interface SDCheckBoxListener {
		void onChecked(boolean isChecked);
	}

	public static class SDImageCheckBoxAttr {
		private int mImageNormalResId;
		private int mImageSelectedResId;

		public void setmImageNormalResId(int resId) {
			mImageNormalResId = resId;
		}

		public void setmImageSelectedResId(int resId) {
			mImageSelectedResId = resId;
		}
	}

	private final SDImageCheckBoxAttr mAttr = new SDImageCheckBoxAttr();
	private SDCheckBoxListener mListener;
	private boolean mChecked;

	public SDImageCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag and the image change before the listener runs, so the listener sees the
				// new state in both.
				setCheckState(!mChecked);
				if (mListener != null) {
					mListener.onChecked(mChecked);
				}
			}
		});
	}

	public SDImageCheckBoxAttr getmAttr() {
		return mAttr;
	}

	public void setmListener(SDCheckBoxListener listener) {
		mListener = listener;
	}

	public void setCheckState(boolean checked) {
		mChecked = checked;
		// The ids are read at call time, so ids set later through getmAttr show only from the next
		// call; until this runs once, the view keeps whatever image its layout gave it.
		setImageResource(checked ? mAttr.mImageSelectedResId : mAttr.mImageNormalResId);
	}
}
