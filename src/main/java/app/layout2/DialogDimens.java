/*
 * Extends MenuDimens variant 1 and points all five of its getters at dialog fields. Corner radius
 * and elevation come from Dimens.xLarge, padding and divider height come from Dimens.xxxLarge, and
 * minimum width is a literal that depends on the variant.
 */
package app.layout2;

import app.theme.Dimens;

public final class DialogDimens extends MenuDimens {
   public final int variant;
   public final float dialogWidth;
   public final float dialogIconGap;
   public final float dialogTitlePadding;
   public final float dialogContentPadding;
   public final float dialogButtonGap;

   public DialogDimens(int variant) {
      // The menu variant 1 values remain as public fields, but no getter returns them because
      // every MenuDimens getter is overridden below.
      super(1);
      this.variant = variant;
      // Variant 1 gives 100 and any other value gives 200.
      this.dialogWidth = variant == 1 ? 100 : 200;
      // The local is reused: first for the two xxxLarge fields, then reassigned for the two xLarge
      // fields. The order of these assignments decides which fields share a value.
      float value = Dimens.xxxLarge;
      this.dialogIconGap = value;
      this.dialogTitlePadding = value;
      value = Dimens.xLarge;
      this.dialogContentPadding = value;
      this.dialogButtonGap = value;
   }

   @Override
   public final float getCornerRadius() {
      return this.dialogButtonGap;
   }

   @Override
   public final float getPadding() {
      return this.dialogIconGap;
   }

   @Override
   public final float getMinWidth() {
      return this.dialogWidth;
   }

   @Override
   public final float getElevation() {
      return this.dialogContentPadding;
   }

   @Override
   public final float getDividerHeight() {
      return this.dialogTitlePadding;
   }
}
