/*
 * Keeps the SwitchDimens values but reports Dimens.xLarge as the switch height; getSwitchOffset
 * still returns 456.
 */
package app.layout2;

import app.theme.Dimens;

public final class SliderThumbDimens extends SwitchDimens {
   public final float thumbWidth;

   public SliderThumbDimens() {
      this.thumbWidth = Dimens.xLarge;
   }

   @Override
   public final float getSwitchHeight() {
      return this.thumbWidth;
   }
}
