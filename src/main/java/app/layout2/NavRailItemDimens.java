/*
 * Inherits the full NavBarDimens set and overrides all eight of its getters with rail-item values
 * chosen in the constructor. The inherited nav bar fields stay public, but no getter returns them.
 * Only the badge pair depends on the variant.
 */
package app.layout2;

import app.theme.Dimens;

public final class NavRailItemDimens extends NavBarDimens {
   public final int variant;
   public final float navRailItemHeight;
   public final float navRailItemMinHeight;
   public final float navRailItemIconSize;
   public final float navRailItemLabelSize;
   public final float navRailItemIndicatorInset;
   public final float navRailItemBadgeSize;
   public final float navRailItemBadgeInset;
   public final float navRailItemPadding;

   public NavRailItemDimens(int variant) {
      super();
      this.variant = variant;
      // Dimens.xLarge is read once and feeds height, min height and padding. As a result
      // getHeight, getIconSize and getLabelSize all return it.
      float xLarge = Dimens.xLarge;
      this.navRailItemHeight = xLarge;
      this.navRailItemMinHeight = xLarge;
      this.navRailItemIconSize = Dimens.medium;
      this.navRailItemLabelSize = Dimens.mediumSmall;
      this.navRailItemIndicatorInset = Dimens.mediumLarge;
      // Variant 1 takes Dimens.huge and Dimens.xxxLarge, which getActiveWidth and getActiveHeight
      // report. Any other value gets the literal 68 and Dimens.xHuge.
      if (variant == 1) {
         this.navRailItemBadgeSize = Dimens.huge;
         this.navRailItemBadgeInset = Dimens.xxxLarge;
      } else {
         this.navRailItemBadgeSize = 68;
         this.navRailItemBadgeInset = Dimens.xHuge;
      }
      this.navRailItemPadding = xLarge;
   }

   @Override
   public final float getHeight() {
      return this.navRailItemPadding;
   }

   @Override
   public final float getActiveWidth() {
      return this.navRailItemBadgeSize;
   }

   @Override
   public final float getActiveHeight() {
      return this.navRailItemBadgeInset;
   }

   @Override
   public final float getIconSize() {
      return this.navRailItemHeight;
   }

   @Override
   public final float getLabelSize() {
      return this.navRailItemMinHeight;
   }

   @Override
   public final float getBottomInset() {
      return this.navRailItemIndicatorInset;
   }

   @Override
   public final float getMidInset() {
      return this.navRailItemIconSize;
   }

   @Override
   public final float getIndicatorInset() {
      return this.navRailItemLabelSize;
   }
}
