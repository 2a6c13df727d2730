/*
 * Starts from BaseDimens variant 1 and overrides the four item getters with list values.
 * getHeight, getInset, getSpacing and getLabelSize still return the base variant 1 fields.
 */
package app.layout2;

import app.theme.Dimens;

public final class ListItemDimens extends BaseDimens {
   public final float listItemHeight;
   public final float listItemPadding;
   public final float listItemGap;
   public final float listItemIcon;

   public ListItemDimens() {
      super(1);
      this.listItemHeight = Dimens.mediumSmall;
      this.listItemPadding = Dimens.small;
      // Copies the padding, so getItemGap and getItemPadding both return Dimens.small.
      this.listItemGap = this.listItemPadding;
      this.listItemIcon = Dimens.medium;
   }

   @Override
   public final float getItemHeight() {
      return this.listItemHeight;
   }

   @Override
   public final float getItemIconSize() {
      return this.listItemIcon;
   }

   @Override
   public final float getItemPadding() {
      return this.listItemPadding;
   }

   @Override
   public final float getItemGap() {
      return this.listItemGap;
   }
}
