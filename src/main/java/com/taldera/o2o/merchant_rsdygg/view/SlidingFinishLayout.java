/*
 * Follows a horizontal drag from the down point. onInterceptTouchEvent takes over the gesture once
 * the finger has moved more than 30 px to the right and further right than vertically.
 * onTouchEvent then moves the content with the finger, and on release it snaps back and tells the
 * listener either onFinish or onScrollToStart. downX and downY are recorded only in the intercept
 * path and are read by onTouchEvent.
 */
package com.taldera.o2o.merchant_rsdygg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Dragging the content right past a third of the width finishes the screen; a shorter drag
 * springs back.
 */
public class SlidingFinishLayout extends RelativeLayout {

	/**
	 * onScrolling fires on each move; exactly one of the other two callbacks fires on release.
	 */
	public interface SDSlidingFinishLayoutListener {
		void onScrollToStart();

		void onScrolling();

		void onFinish();
	}

	private SDSlidingFinishLayoutListener mListener;
	private float downX, downY;

	public SlidingFinishLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmListener(SDSlidingFinishLayoutListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = ev.getX() - downX;
			// A move of dx 40, dy 10 is intercepted; dx 40, dy 50 stays with the children.
			return dx > 30 && dx > Math.abs(ev.getY() - downY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Leftward drags clamp to 0, so the content never moves left of its start.
		float dx = Math.max(0, ev.getX() - downX);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// A negative scroll x shifts the content right by dx.
			scrollTo((int) -dx, 0);
			if (mListener != null) {
				mListener.onScrolling();
			}
			break;
		case MotionEvent.ACTION_UP:
			// The content snaps back before the listener runs, whichever callback follows.
			scrollTo(0, 0);
			if (mListener != null) {
				// Integer division: a width of 1080 gives a threshold of 360, so a dx of 361
				// finishes.
				if (dx > getWidth() / 3) {
					mListener.onFinish();
				} else {
					mListener.onScrollToStart();
				}
			}
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
