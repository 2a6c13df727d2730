/*
 * Keeps the SwitchDimens fields but overrides both getters: height becomes Dimens.xLarge and
 * offset becomes 488 instead of the base 456.
 */
package app.layout2;

import app.theme.Dimens;

public final class SwitchThumbDimens extends SwitchDimens {
   public final float thumbHeight;
   public final float thumbMaxOffset;

   public SwitchThumbDimens() {
      this.thumbHeight = Dimens.xLarge;
      this.thumbMaxOffset = 488;
   }

   @Override
   public final float getSwitchHeight() {
      return this.thumbHeight;
   }

   @Override
   public final float getSwitchOffset() {
      return this.thumbMaxOffset;
   }
}
