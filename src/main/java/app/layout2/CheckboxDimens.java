/*
 * Stores a checkbox size and inset and returns them from the overridden getSize and getInset. The
 * superclass always receives 2.
 */
package app.layout2;

import app.theme.Dimens;
import ui.pullrefresh.ExponentialFlingDecay;

public final class CheckboxDimens extends ExponentialFlingDecay {
   public final int variant;
   public final float checkboxSize;
   public final float checkboxInset;

   public CheckboxDimens(int variant) {
      super(2);
      this.variant = variant;
      // Variant 1 yields 456. Any other value, for example 0 or 3, yields 520.
      this.checkboxSize = variant == 1 ? 456 : 520;
      this.checkboxInset = Dimens.xLarge;
   }

   @Override
   public final float getInset() {
      return this.checkboxInset;
   }

   @Override
   public final float getSize() {
      return this.checkboxSize;
   }
}
