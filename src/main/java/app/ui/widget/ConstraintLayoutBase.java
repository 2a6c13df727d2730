/*
 * Abstract ConstraintLayout base that sends both clip-path radius setters to its ActionHolder,
 * passing itself as the view, so subclasses gain radius clipping without extra code.
 */
package app.ui.widget;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.talbelia.internal.functions.ActionHolder;

import org.jetbrains.annotations.NotNull;

public abstract class ConstraintLayoutBase
      extends ConstraintLayout implements ClipPathRadius {
   public final ActionHolder clipper;

   @Override
   public void setClipPathBorderRadius(float radius) {
      clipper.setClipPathBorderRadius(this, radius);
   }

   @Override
   public void setClipPathBorderRadius(@NotNull float[] radii) {
      this.clipper.setClipPathBorderRadius(this, radii);
   }

   public ConstraintLayoutBase(Context context) {
      // Null attributes plus zero style attribute and resource leave the layout without any
      // default style.
      super(context, null, 0, 0);
      this.clipper = new ActionHolder(14);
   }
}
