/*
 * Adapts several content and layout functions to one three-argument callback, choosing the target
 * by kind and passing the stored action along. Most kinds treat the arguments as a scope, a
 * Composer and an Integer change mask. Kind 3 instead treats them as a measuring scope, a measure
 * target and size constraints, and performs a layout. The casts throw ClassCastException if the
 * arguments don't match the kind given to the constructor.
 */
package paywall.compose;

import androidx.compose.foundation.l2_2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.u0;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import buttons.ButtonRow;
import cards.CardItem;
import grid.GridItemScope;
import lazylist.ListItemScope;
import measure.MeasureTarget;
import measure.MeasuredItem;
import measure.MeasuringScope;
import sections.SectionColumn;
import sections.SectionItem;
import tiles.TileContent;
import toolbar.ToolbarRow;
import unit.ConstraintMath;
import unit.DpValue;
import unit.SizeConstraints;

public final class ContentLambda3 implements Function3 {
   public final int kind;
   public final Function0 action;

   public ContentLambda3(Function0 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // Kinds 0 to 7 each have a case; every other value, including 8 and any negative number,
      // goes to the default.
      switch (this.kind) {
         case 0:
            {
               RowScope scope = (RowScope) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return PaywallActionRow.rowContent(action, scope, composer, changed);
            }
         case 1:
            {
               RowScope scope = (RowScope) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return ToolbarRow.rowContent(action, scope, composer, changed);
            }
         case 2:
            {
               ListItemScope scope = (ListItemScope) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return CardItem.itemContent(action, scope, composer, changed);
            }
         case 3:
            {
               MeasuringScope scope = (MeasuringScope) first;
               MeasureTarget target = (MeasureTarget) second;
               SizeConstraints constraints = (SizeConstraints) third;
               // For kind 3 the action must return a DpValue, whose value is the requested height.
               float height = ((DpValue) action.invoke()).value;
               // A height that DpValue.isEqual finds equal to NaN contributes 0 pixels, whatever
               // the density. Any other height is rounded to pixels first, and the result is
               // fitted against the packed incoming constraints.
               int constrainedHeight = ConstraintMath.constrainHeight_K40F9xA(constraints.packedValue,
                     !DpValue.isEqual(height, Float.NaN) ? scope.roundToPx_0680j_4(height) : 0);
               // The child is measured with a copy of the constraints that carries the fitted
               // height; the other arguments to the copy are passed as given.
               MeasuredItem measured = target.measureWith(
                     SizeConstraints.copyDefault(constraints.packedValue, 0, 0, constrainedHeight, 0, 11));
               // The layout takes the measured child's width and height, and placement is left to
               // the l2_2 object built from that child.
               return MeasuringScope.placeLayout(scope, measured.width, measured.height, new l2_2(measured, 21));
            }
         case 4:
            {
               ListItemScope scope = (ListItemScope) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return SectionItem.itemContent(action, scope, composer, changed);
            }
         case 5:
            {
               u0 scope = (u0) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return SectionColumn.columnContent(action, scope, composer, changed);
            }
         case 6:
            {
               RowScope scope = (RowScope) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return ButtonRow.rowContent(action, scope, composer, changed);
            }
         case 7:
            {
               GridItemScope scope = (GridItemScope) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return TileContent.primaryContent(action, scope, composer, changed);
            }
         // Kind 8 and any value outside 0..7 render secondary tile content.
         default:
            {
               GridItemScope scope = (GridItemScope) first;
               Composer composer = (Composer) second;
               int changed = (Integer) third;
               return TileContent.secondaryContent(action, scope, composer, changed);
            }
      }
   }
}
