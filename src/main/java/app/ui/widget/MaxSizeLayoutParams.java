/*
 * Margin layout params that also carry a maximum width, a maximum height and an anchor id.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MaxSizeLayoutParams extends ViewGroup.MarginLayoutParams {
	public float maxWidth;
	public float maxHeight;
	public int anchorId;

	private static final int NO_ID = -1;

	public MaxSizeLayoutParams(int width, int height) {
		super(width, height);
		maxWidth = 0;
		maxHeight = 0;
		anchorId = NO_ID;
	}

	@Override
	public String toString() {
		// String.format here uses the default locale, so the decimal separator in the max sizes
		// can vary.
		return String.format("LayoutParams{ width = %d, height = %d, maxWidth = %.2f, maxHeight = %.2f }",
			super.width, super.height, maxWidth, maxHeight);
	}

	// The third argument is not used.
	public MaxSizeLayoutParams(int width, int height, int gravity) {
		// maxWidth, maxHeight and anchorId keep Java's default of 0 here, unlike the two-argument
		// constructor, which sets anchorId to -1.
		super(width, height);
	}

	public MaxSizeLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxSizeLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
}
