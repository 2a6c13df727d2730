/*
 * Builds on FabDimens and overrides all eight of its getters, including the two preferred-size
 * getters that return NaN in the base class, so a slider reports real preferred sizes. The variant
 * affects only the tick size.
 */
package app.layout2;

import app.theme.Dimens;

public final class SliderDimens extends FabDimens {
   public final int variant;
   public final float sliderWidth;
   public final float sliderLength;
   public final float sliderTickSize;
   public final float trackHeight;
   public final float thumbOffset;
   public final float sliderUnset;
   public final float sliderStep;
   public final float sliderGap;

   public SliderDimens(int variant) {
      super();
      this.variant = variant;
      this.sliderWidth = 20;
      this.sliderLength = 202;
      // Variant 1 gives 456 and any other value 520. trackHeight then copies it, so
      // getPreferredWidth and getPreferredHeight match.
      this.sliderTickSize = variant == 1 ? 456 : 520;
      this.trackHeight = this.sliderTickSize;
      // thumbOffset is NaN, so getEndGap returns NaN here even though the base class returns a
      // real end gap.
      this.thumbOffset = Float.NaN;
      this.sliderUnset = Dimens.xxLarge;
      this.sliderStep = Dimens.small;
      this.sliderGap = Dimens.mediumSmall;
   }

   @Override
   public final float getInset() {
      return this.sliderWidth;
   }

   @Override
   public final float getMaxWidth() {
      return this.sliderLength;
   }

   @Override
   public final float getTopInset() {
      return this.sliderStep;
   }

   @Override
   public final float getStartGap() {
      return this.sliderGap;
   }

   @Override
   public final float getPreferredWidth() {
      return this.sliderTickSize;
   }

   @Override
   public final float getEndGap() {
      return this.thumbOffset;
   }

   @Override
   public final float getTrailingGap() {
      return this.sliderUnset;
   }

   @Override
   public final float getPreferredHeight() {
      return this.trackHeight;
   }
}
