/*
 * Sets four switch measurements and exposes height and offset through overridable getters, which
 * both thumb subclasses replace. The thumb field copies the height, Dimens.mediumLarge.
 */
package app.layout2;

import app.theme.Dimens;

public class SwitchDimens {
   public final float switchWidth;
   public final float switchHeight;
   public final float switchThumb;
   public final float switchOffset;

   public SwitchDimens() {
      this.switchWidth = Dimens.medium;
      this.switchHeight = Dimens.mediumLarge;
      this.switchThumb = this.switchHeight;
      this.switchOffset = 456;
   }

   public float getSwitchHeight() {
      return this.switchHeight;
   }

   public float getSwitchOffset() {
      return this.switchOffset;
   }
}
