/*
 * Extends TextFieldDimens and overrides gap, max width and inset with radio values. Gap and inset
 * both equal Dimens.xLarge, and max width depends on the variant.
 */
package app.layout2;

import app.theme.Dimens;

public final class RadioDimens extends TextFieldDimens {
   public final int variant;
   public final float radioSize;
   public final float radioInset;
   public final float radioAnimOffset;

   public RadioDimens(int variant) {
      super();
      this.variant = variant;
      this.radioSize = Dimens.xLarge;
      this.radioInset = this.radioSize;
      // Variant 1 gives 456 and every other value gives 656.
      this.radioAnimOffset = variant == 1 ? 456 : 656;
   }

   /**
    * The TextFieldDimens constructor calls this override while radioInset is still 0. The
    * inherited textFieldHeight is therefore 48 plus Dimens.mediumLarge.
    */
   @Override
   public final float getGap() {
      return this.radioInset;
   }

   @Override
   public final float getMaxWidth() {
      return this.radioAnimOffset;
   }

   @Override
   public final float getInset() {
      return this.radioSize;
   }
}
