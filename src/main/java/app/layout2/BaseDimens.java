/*
 * Picks one of four fixed sets of size, gap, inset and radius from the constructor's variant.
 * Several getters return the same field, so a subclass can override one getter without changing
 * the others.
 */
package app.layout2;

import app.theme.Dimens;

public class BaseDimens {
   public final float baseSize;
   public final float baseGap;
   public final float baseInset;
   public final float baseRadius;

   public BaseDimens(int variant) {
      float value;
      // Variants 1, 2 and 3 have their own branches. Any other int, including 0 and negatives,
      // falls to the default set of literals.
      switch (variant) {
         case 1:
            this.baseSize = Dimens.tiny;
            // One local is shared, so in variant 1 gap, inset and radius all equal Dimens.medium.
            value = Dimens.medium;
            this.baseGap = value;
            this.baseInset = value;
            this.baseRadius = value;
            break;
         case 2:
            value = Dimens.mediumLarge;
            this.baseSize = value;
            this.baseGap = 456;
            this.baseInset = value;
            this.baseRadius = Dimens.xxLarge;
            break;
         case 3:
            this.baseSize = 44;
            this.baseGap = 450;
            this.baseInset = 10;
            this.baseRadius = 300;
            break;
         default:
            this.baseSize = 2;
            this.baseGap = 48;
            this.baseInset = 4;
            this.baseRadius = 100;
      }

   }

   public float getHeight() {
      return this.baseSize;
   }

   public float getInset() {
      return this.baseInset;
   }

   public float getSpacing() {
      return this.baseGap;
   }

   /**
    * Returns the same field as getHeight, so the two agree unless a subclass such as
    * ListItemDimens overrides one of them.
    */
   public float getItemHeight() {
      return this.baseSize;
   }

   public float getItemIconSize() {
      return this.baseRadius;
   }

   public float getItemPadding() {
      return this.baseGap;
   }

   public float getItemGap() {
      return this.baseInset;
   }

   public float getLabelSize() {
      return this.baseRadius;
   }
}
