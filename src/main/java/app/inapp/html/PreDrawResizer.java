/*
 * One-shot pre-draw listener that caps a weakly held view's layout size at a target width and
 * height, optionally fitting the result to the target's aspect ratio, and then unregisters itself.
 */
package app.inapp.html;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class PreDrawResizer implements ViewTreeObserver.OnPreDrawListener {
   public final boolean keepAspect;
   public final int targetHeight;
   public final int targetWidth;
   public final WeakReference viewRef;

   public PreDrawResizer(WeakReference viewRef, int targetWidth, int targetHeight, boolean keepAspect) {
      this.viewRef = viewRef;
      this.targetWidth = targetWidth;
      this.targetHeight = targetHeight;
      this.keepAspect = keepAspect;
   }

   @Override
   public boolean onPreDraw() {
      View view = (View) this.viewRef.get();
      // The view has been collected, so there is nothing to resize; returning true lets drawing go
      // ahead.
      if (view == null) {
         return true;
      } else {
         ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
         int measuredWidth = view.getMeasuredWidth();
         int measuredHeight = view.getMeasuredHeight();
         int width = Math.min(measuredWidth, this.targetWidth);
         int height = Math.min(measuredHeight, this.targetHeight);
         // The aspect fit runs only when capping changed a side. Example: target 400x300 and
         // measured 800x200 give 400x200; 800/200 = 4 exceeds 400/300, so width becomes 400 * 200
         // / 300 = 266, leaving 266x200.
         if (this.keepAspect && (width != this.targetWidth || height != this.targetHeight)) {
            float measuredWidthF = (float) measuredWidth;
            float measuredHeightF = (float) measuredHeight;
            if (measuredWidthF / measuredHeightF > (float) this.targetWidth / (float) this.targetHeight) {
               width = (int) ((float) this.targetWidth * measuredHeightF / (float) this.targetHeight);
            } else {
               height = (int) ((float) this.targetHeight * measuredWidthF / (float) this.targetWidth);
            }
         }

         // A computed size of zero or less leaves that layout dimension as it was.
         if (height > 0) {
            layoutParams.height = height;
         }

         if (width > 0) {
            layoutParams.width = width;
         }

         view.setLayoutParams(layoutParams);
         // Removing itself means the resize happens once, on the first pre-draw after the view is
         // measured.
         view.getViewTreeObserver().removeOnPreDrawListener(this);
         return true;
      }
   }
}
