/*
 * FrameLayout whose two clip-path radius setters both forward to its ActionHolder, passing this
 * layout as the view to clip.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import io.talbelia.internal.functions.ActionHolder;

import org.jetbrains.annotations.NotNull;

public final class ClippingFrameLayout
      extends FrameLayout implements ClipPathRadius {
   public final ActionHolder clipper;

   @Override
   public void setClipPathBorderRadius(float radius) {
      clipper.setClipPathBorderRadius(this, radius);
   }

   @Override
   public void setClipPathBorderRadius(@NotNull float[] radii) {
      this.clipper.setClipPathBorderRadius(this, radii);
   }

   public ClippingFrameLayout(Context context) {
      // Null attributes and a zero style attribute and style resource mean no XML or default style
      // is applied.
      super(context, null, 0, 0);
      this.clipper = new ActionHolder(14);
   }
}
