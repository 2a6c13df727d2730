/*
 * Chooses thickness, length and inset from the constructor's variant and exposes each through more
 * than one getter. getPadding, getInset and getEndInset return the inset; getLength and
 * getMinLength return the length; getMaxSize and getThickness return the thickness. A subclass can
 * override one alias without changing its twins.
 */
package app.layout2;

import app.theme.Dimens;

public class ScrollbarDimens {
   public final float scrollbarThickness;
   public final float scrollbarLength;
   public final float scrollbarInset;

   public ScrollbarDimens(int variant) {
      // Variants 1 and 2 are handled separately; any other int uses the default branch.
      switch (variant) {
         case 1:
            this.scrollbarThickness = Dimens.xxLarge;
            // Variant 1 leaves the length as NaN, so getLength and getMinLength return NaN and
            // every comparison against them is false.
            this.scrollbarLength = Float.NaN;
            this.scrollbarInset = Dimens.mediumLarge;
            break;
         case 2:
            this.scrollbarThickness = 128;
            this.scrollbarLength = 64;
            this.scrollbarInset = Dimens.large;
            break;
         default:
            this.scrollbarThickness = Dimens.mediumSmall;
            this.scrollbarLength = Dimens.mediumLarge;
            this.scrollbarInset = Dimens.xxLarge;
            break;
      }

   }

   public float getPadding() {
      return this.scrollbarInset;
   }

   public float getLength() {
      return this.scrollbarLength;
   }

   public float getInset() {
      return this.scrollbarInset;
   }

   public float getMinLength() {
      return this.scrollbarLength;
   }

   public float getMaxSize() {
      return this.scrollbarThickness;
   }

   public float getEndInset() {
      return this.scrollbarInset;
   }

   public float getThickness() {
      return this.scrollbarThickness;
   }
}
