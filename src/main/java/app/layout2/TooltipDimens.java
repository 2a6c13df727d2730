/*
 * Starts from ScrollbarDimens variant 2 and overrides three of its aliased getters with tooltip
 * values. getPadding then differs from getInset and getEndInset, and getMinLength differs from
 * getLength. getThickness still returns the base 128, while getMaxSize returns 160.
 */
package app.layout2;

import app.theme.Dimens;

public final class TooltipDimens extends ScrollbarDimens {
   public final int variant;
   public final float tooltipMaxWidth;
   public final float tooltipMinWidth;
   public final float tooltipTextGap;

   public TooltipDimens(int variant) {
      super(2);
      this.variant = variant;
      this.tooltipMaxWidth = 160;
      this.tooltipMinWidth = 80;
      this.tooltipTextGap = Dimens.xxxLarge;
   }

   @Override
   public final float getPadding() {
      return this.tooltipTextGap;
   }

   @Override
   public final float getMinLength() {
      return this.tooltipMinWidth;
   }

   @Override
   public final float getMaxSize() {
      return this.tooltipMaxWidth;
   }
}
