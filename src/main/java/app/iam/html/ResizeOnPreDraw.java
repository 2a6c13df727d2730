/*
 * One-shot pre-draw listener that limits a view's layout width and height to maxWidth and
 * maxHeight, optionally adjusted by keepAspectRatio, and then unregisters itself. The view is held
 * only weakly, so once it is collected the listener does nothing and lets drawing go ahead.
 */
package app.iam.html;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class ResizeOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final WeakReference<View> weakActivityRef;
    public final int maxWidth;
    public final int maxHeight;
    public final boolean keepAspectRatio;

    public ResizeOnPreDraw(WeakReference<View> weakActivityRef, int maxWidth, int maxHeight, boolean keepAspectRatio) {
        this.weakActivityRef = weakActivityRef;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.keepAspectRatio = keepAspectRatio;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.weakActivityRef.get();
        if (view == null) {
            // Returning true lets the frame draw; the listener stays registered here, because
            // removal happens only after a resize.
            return true;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        // Each side is clamped on its own before the aspect step: a measured 600x300 view with
        // limits 400x400 becomes 400x300.
        int width = Math.min(measuredWidth, this.maxWidth);
        int height = Math.min(measuredHeight, this.maxHeight);
        if (this.keepAspectRatio && (width != this.maxWidth || height != this.maxHeight)) {
            // Derive the other side from the limit so the measured aspect ratio is kept.
            float viewWidth = measuredWidth;
            float viewHeight = measuredHeight;
            if (viewWidth / viewHeight > (float) this.maxWidth / this.maxHeight) {
                width = (int) ((this.maxWidth * viewHeight) / this.maxHeight);
            } else {
                height = (int) ((this.maxHeight * viewWidth) / this.maxWidth);
            }
        }
        // A result of 0 or less, as from a view not yet measured, leaves that dimension of the
        // layout params unchanged.
        if (height > 0) {
            layoutParams.height = height;
        }
        if (width > 0) {
            layoutParams.width = width;
        }
        view.setLayoutParams(layoutParams);
        // Unregistering after the params are set makes the adjustment run only once per
        // registration.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
