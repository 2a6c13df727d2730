/*
 * Holds a badge's size and offset, both read from the shared Dimens constants at construction, and
 * returns them from the two overridden getters. The superclass always receives 4, whatever the
 * variant.
 */
package app.layout2;

import app.theme.Dimens;
import ui.pullrefresh.ExponentialFlingDecay;

public final class BadgeDimens extends ExponentialFlingDecay {
   public final int variant;
   public final float badgeSize;
   public final float badgeOffset;

   public BadgeDimens(int variant) {
      super(4);
      this.variant = variant;
      this.badgeSize = Dimens.huge;
      this.badgeOffset = Dimens.xxLarge;
   }

   @Override
   public final float getContentSize() {
      return this.badgeSize;
   }

   @Override
   public final float getOffset() {
      return this.badgeOffset;
   }
}
