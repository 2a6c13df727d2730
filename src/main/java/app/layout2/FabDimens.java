/*
 * Fixes twenty-four FAB measurements at construction, some as literals, some from Dimens and some
 * copied from fields assigned earlier. Six of them are exposed through overridable getters. The
 * two preferred-size getters return NaN so that a subclass such as SliderDimens can supply real
 * values. Code reading them from a plain instance must test with Float.isNaN, because NaN compares
 * unequal to everything, itself included.
 */
package app.layout2;

import app.theme.Dimens;

public class FabDimens {
   public final float fabSize;
   public final float fabInset;
   public final float fabMaxWidth;
   public final float fabExtendedWidth;
   public final float fabHeightLarge;
   public final float fabIconSize;
   public final float fabStrokeWidth;
   public final float fabMinInset;
   public final float fabMargin;
   public final float fabLeadingGap;
   public final float fabTrailingGap;
   public final float fabTopInset;
   public final float fabBottomInset;
   public final float fabStartGap;
   public final float fabEndGap;
   public final float fabLabelGap;
   public final float fabTextSize;
   public final float fabCornerRadius;
   public final float fabRippleSize;
   public final float fabMinHeight;
   public final float fabMaxHeight;
   public final float fabScale;
   public final float fabAnchor;
   public final float fabBaseline;

   public FabDimens() {
      this.fabSize = 56;
      this.fabInset = 16;
      this.fabMaxWidth = 185;
      this.fabExtendedWidth = 40;
      this.fabHeightLarge = 44;
      // Copies fabSize, so the icon size is 56. The line must stay after the fabSize assignment,
      // because reading a blank final field before it is assigned does not compile.
      this.fabIconSize = this.fabSize;
      this.fabStrokeWidth = 4;
      // Copies fabInset (16), with the same ordering constraint as the copies above and below.
      this.fabMinInset = this.fabInset;
      this.fabMargin = 20;
      this.fabLeadingGap = Dimens.small;
      this.fabTrailingGap = Dimens.mediumLarge;
      this.fabTopInset = Dimens.tiny;
      this.fabBottomInset = Dimens.medium;
      this.fabStartGap = Dimens.xSmall;
      // Copies fabTrailingGap, so getEndGap and getTrailingGap both return Dimens.mediumLarge
      // here.
      this.fabEndGap = this.fabTrailingGap;
      this.fabLabelGap = 5;
      this.fabTextSize = 24;
      this.fabCornerRadius = 67;
      this.fabRippleSize = 38;
      this.fabMinHeight = 36;
      this.fabMaxHeight = 108;
      this.fabScale = 1;
      this.fabAnchor = Dimens.xLarge;
      // Copies fabLeadingGap, so the baseline equals Dimens.small. It must follow that assignment.
      this.fabBaseline = this.fabLeadingGap;
   }

   public float getInset() {
      return this.fabInset;
   }

   public float getMaxWidth() {
      return this.fabMaxWidth;
   }

   public float getTopInset() {
      return this.fabTopInset;
   }

   public float getStartGap() {
      return this.fabStartGap;
   }

   // Unspecified here; subclasses may provide a value.
   public float getPreferredWidth() {
      return Float.NaN;
   }

   public float getEndGap() {
      return this.fabEndGap;
   }

   public float getTrailingGap() {
      return this.fabTrailingGap;
   }

   // Unspecified here; subclasses may provide a value.
   public float getPreferredHeight() {
      return Float.NaN;
   }
}
