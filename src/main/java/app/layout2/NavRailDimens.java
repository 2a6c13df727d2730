/*
 * Starts from ContentPadding variant 1 and overrides its six layout getters with rail values, so
 * getCornerRadius returns 173 and getBorderWidth returns 212. getIconOffset is not overridden and
 * reads the inherited border-width field directly, so it still returns 191 rather than 212.
 */
package app.layout2;

import app.theme.Dimens;

public final class NavRailDimens extends ContentPadding {
   public final int variant;
   public final float selectedWidth;
   public final float labelSize;
   public final float indicatorHeight;
   public final float iconSize;
   public final float selectedGap;
   public final float cornerSize;

   public NavRailDimens(int variant) {
      super(1);
      this.variant = variant;
      // Dimens.large is read once and shared by the selected width and the corner size, which
      // getPaddingStart and getOuterGap return.
      float large = Dimens.large;
      this.selectedWidth = large;
      this.labelSize = Dimens.xLarge;
      this.indicatorHeight = 173;
      this.iconSize = 212;
      this.selectedGap = 3;
      this.cornerSize = large;
   }

   @Override
   public final float getCornerRadius() {
      return this.indicatorHeight;
   }

   @Override
   public final float getBorderWidth() {
      return this.iconSize;
   }

   @Override
   public final float getPaddingTop() {
      return this.labelSize;
   }

   @Override
   public final float getPaddingStart() {
      return this.selectedWidth;
   }

   @Override
   public final float getOuterGap() {
      return this.cornerSize;
   }

   @Override
   public final float getInnerGap() {
      return this.selectedGap;
   }
}
