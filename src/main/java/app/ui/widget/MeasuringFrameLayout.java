/*
 * FrameLayout that, when a measured view is set to WRAP_CONTENT in width or height, sizes itself
 * from that view's children and the min and max values in a DimensionsConstraint. The constraint
 * and a weak reference to the measured view both live in the ComponentHolder built in the
 * constructor; onMeasure reads them back, works out an exact size and passes it to FrameLayout's
 * own measuring. Clip-path radius calls go to an ActionHolder, passing this layout.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core3.ComponentHolder;
import app.layout.DimensionsConstraint;

import io.talbelia.internal.functions.ActionHolder;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

/**
 * 按 ComponentHolder 中的尺寸约束进行自定义测量的 FrameLayout
 */
public final class MeasuringFrameLayout extends FrameLayout implements ClipPathRadius {
   public final ComponentHolder measureHelper;
   public final ActionHolder clipper;

   public MeasuringFrameLayout(@NotNull Context context, @NotNull DimensionsConstraint constraint) {
      super(context);
      this.clipper = new ActionHolder(14);
      this.measureHelper = new ComponentHolder((View)this, constraint);
   }

   @Override
   public void setClipPathBorderRadius(float radius) {
      clipper.setClipPathBorderRadius(this, radius);
   }

   @Override
   public void setClipPathBorderRadius(@NotNull float[] radii) {
      this.clipper.setClipPathBorderRadius(this, radii);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      DimensionsConstraint constraints = (DimensionsConstraint) measureHelper.extra;
      View adjustView = (View)(((WeakReference<View>)measureHelper.handle).get());
      // Once the weakly held view has been cleared, measuring stops here and FrameLayout's own
      // onMeasure is not reached.
      if (adjustView == null) {
         return;
      }

      int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
      int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
      boolean wrapWidth = adjustView.getLayoutParams().width == LayoutParams.WRAP_CONTENT;
      boolean wrapHeight = adjustView.getLayoutParams().height == LayoutParams.WRAP_CONTENT;
      // A wrapped dimension starts at 0 and grows to the widest or tallest child plus its margins;
      // a fixed one uses the available size.
      int childMaxWidth = wrapWidth ? 0 : maxWidth;
      int childMaxHeight = wrapHeight ? 0 : maxHeight;

      // 如果相关的测量维度=WRAP_CONTENT，则对子视图（如果存在）进行内部测量。
      if (wrapWidth || wrapHeight) {
         if (adjustView instanceof ViewGroup) {
            ViewGroup adjustGroup = (ViewGroup) adjustView;
            for (int i = 0; i < adjustGroup.getChildCount(); i++) {
               View child = adjustGroup.getChildAt(i);

               // Children are measured with this layout's incoming specs and its own padding, not
               // the measured view's.
               measureChild(child, widthMeasureSpec, heightMeasureSpec);
               // Each child must carry MarginLayoutParams, or this cast throws ClassCastException.
               ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

               if (wrapWidth) {
                  // For example, children 100 wide with margins 8 and 8, and 80 wide with no
                  // margins, give max(0, 116, 80) = 116.
                  childMaxWidth = Math.max(
                        childMaxWidth,
                        child.getMeasuredWidth() + params.leftMargin + params.rightMargin
                  );
               }
               if (wrapHeight) {
                  childMaxHeight = Math.max(
                        childMaxHeight,
                        child.getMeasuredHeight() + params.topMargin + params.bottomMargin
                  );
               }
            }
         }

         // The constraint's min and max, the available size and the content size all go to
         // resolveSize, once per axis.
         int finalWidth = measureHelper.resolveSize(constraints.minWidth, constraints.maxWidth, maxWidth, childMaxWidth);
         int finalHeight = measureHelper.resolveSize(constraints.minHeight, constraints.maxHeight, maxHeight, childMaxHeight);

         // EXACTLY makes FrameLayout take the resolved sizes as they are.
         widthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
         heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY);
      }

      // When neither dimension wraps, the original specs reach FrameLayout unchanged.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
