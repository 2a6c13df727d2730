/*
 * Fixes twenty-six navigation bar measurements in the constructor and exposes eight of them
 * through overridable getters; the rest are public fields only. Several values are copied from
 * fields assigned earlier, so order inside the constructor matters: each copy must follow its
 * source or the class will not compile. NavRailItemDimens inherits all of this and overrides every
 * getter.
 */
package app.layout2;

import app.theme.Dimens;

public class NavBarDimens {
   public final float navBarHeight;
   public final float navBarWidth;
   public final float navBarMaxHeight;
   public final float navBarSpacing;
   public final float navBarTopInset;
   public final float navBarBadgeSize;
   public final float navBarBadgeInset;
   public final float navBarActiveWidth;
   public final float navBarActiveHeight;
   public final float navBarIconSize;
   public final float navBarLabelSize;
   public final float navBarIndicatorInset;
   public final float navBarMidInset;
   public final float navBarBottomInset;
   public final float navBarStrokeWidth;
   public final float navBarCornerRadius;
   public final float navBarRippleSize;
   public final float navBarElevation;
   public final float navBarIconGap;
   public final float navBarIndicatorWidth;
   public final float navBarActiveMaxWidth;
   public final float navBarActiveMinWidth;
   public final float navBarActiveMinHeight;
   public final float navBarLabelGap;
   public final float navBarIconContainerSize;
   public final float navBarDividerHeight;

   public NavBarDimens() {
      this.navBarWidth = 216;
      this.navBarMaxHeight = 383;
      this.navBarSpacing = 100;
      this.navBarActiveMinWidth = 107;
      this.navBarTopInset = 357;
      this.navBarIconSize = Dimens.mediumLarge;
      this.navBarLabelSize = Dimens.xxLarge;
      this.navBarMidInset = Dimens.small;
      // Inset copies run mid to indicator to bottom, so all three equal Dimens.small. getMidInset,
      // getIndicatorInset and getBottomInset agree unless overridden.
      this.navBarIndicatorInset = this.navBarMidInset;
      this.navBarBottomInset = this.navBarIndicatorInset;
      this.navBarActiveMaxWidth = 520;
      this.navBarActiveMinHeight = 10;
      this.navBarBadgeSize = 58;
      this.navBarBadgeInset = 64;
      this.navBarElevation = 266;
      this.navBarRippleSize = 236;
      this.navBarCornerRadius = 75;
      this.navBarStrokeWidth = 17;
      this.navBarActiveWidth = Dimens.tiny;
      // Active height copies active width, so both are Dimens.tiny.
      this.navBarActiveHeight = this.navBarActiveWidth;
      this.navBarIndicatorWidth = 36;
      // Icon gap copies the spacing, 100.
      this.navBarIconGap = this.navBarSpacing;
      // Height copies the icon size, so getHeight and getIconSize both return Dimens.mediumLarge.
      // This must follow the icon-size assignment.
      this.navBarHeight = this.navBarIconSize;
      this.navBarLabelGap = 200;
      this.navBarIconContainerSize = 32;
      this.navBarDividerHeight = 2;
   }

   public float getHeight() {
      return this.navBarHeight;
   }

   public float getActiveWidth() {
      return this.navBarActiveWidth;
   }

   public float getActiveHeight() {
      return this.navBarActiveHeight;
   }

   public float getIconSize() {
      return this.navBarIconSize;
   }

   public float getLabelSize() {
      return this.navBarLabelSize;
   }

   public float getBottomInset() {
      return this.navBarBottomInset;
   }

   public float getMidInset() {
      return this.navBarMidInset;
   }

   public float getIndicatorInset() {
      return this.navBarIndicatorInset;
   }
}
