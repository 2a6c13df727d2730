/*
 * Stores a tab height from Dimens.huge, copies it as the indicator size, and returns both from the
 * overridden getters. The superclass always receives 3, whatever the variant.
 */
package app.layout2;

import app.theme.Dimens;
import ui.pullrefresh.ExponentialFlingDecay;

public final class TabDimens extends ExponentialFlingDecay {
   public final int variant;
   public final float tabHeight;
   public final float tabIndicator;

   public TabDimens(int variant) {
      super(3);
      this.variant = variant;
      this.tabHeight = Dimens.huge;
      this.tabIndicator = this.tabHeight;
   }

   @Override
   public final float getIndicatorSize() {
      return this.tabIndicator;
   }

   @Override
   public final float getHeight() {
      return this.tabHeight;
   }
}
