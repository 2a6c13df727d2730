/*
 * Builds on BaseDimens variant 2 and overrides height, inset, spacing and label size with chip
 * values. The item getters are not overridden, so they still return the base variant 2 fields.
 */
package app.layout2;

import app.theme.Dimens;

public final class ChipDimens extends BaseDimens {
   public final int variant;
   public final float chipHeight;
   public final float chipSpacing;
   public final float chipInset;
   public final float chipLabelSize;

   public ChipDimens(int variant) {
      super(2);
      this.variant = variant;
      this.chipHeight = Dimens.xLarge;
      // Variant 1 gives a spacing of 456 and every other value gives 520.
      this.chipSpacing = variant == 1 ? 456 : 520;
      // The inset is zero, so getInset reports no inset for every chip variant.
      this.chipInset = 0;
      this.chipLabelSize = Dimens.xHuge;
   }

   @Override
   public final float getHeight() {
      return this.chipHeight;
   }

   @Override
   public final float getInset() {
      return this.chipInset;
   }

   @Override
   public final float getSpacing() {
      return this.chipSpacing;
   }

   @Override
   public final float getLabelSize() {
      return this.chipLabelSize;
   }
}
