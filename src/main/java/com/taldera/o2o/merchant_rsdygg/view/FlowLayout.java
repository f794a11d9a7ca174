/*
 * Places children left to right and starts a new row when the next child would pass the view's
 * width. onMeasure and onLayout walk the children with the same wrapping rule, so the measured
 * height matches where children are later laid out. Children and rows are separated by a fixed 4dp
 * gap.
 */
package com.taldera.o2o.merchant_rsdygg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows that wrap at its width.
 */
public class FlowLayout extends ViewGroup {

	private final int spacing;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4dp in pixels, truncated by the cast: density 2.0 gives 8 px, density 1.5 gives 6.
		spacing = (int) (4 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The spec's size is used whatever its mode. With an UNSPECIFIED width of 0, every child
		// after the first wraps onto its own row.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// The x > 0 check keeps a child wider than the row on the current row instead of
			// leaving an empty row. With width 300, children 120 wide and spacing 8, the children
			// sit at x 0 and 128, and a third child would end at 376, so it wraps.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height is the last row's top plus its tallest child. The gap after the last row is
		// not added, and no children gives 0.
		setMeasuredDimension(width, y + rowHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l, x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			if (x > 0 && x + w > width) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			// Coordinates are relative to this view and padding is not applied.
			child.layout(x, y, x + w, y + h);
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
