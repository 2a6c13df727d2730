/*
 * Forwards its variant unchanged to the ExponentialFlingDecay constructor and adds no fields or
 * overrides.
 */
package app.layout2;

import ui.pullrefresh.ExponentialFlingDecay;

public final class SpacerSpec extends ExponentialFlingDecay {
   public SpacerSpec(int variant) {
      super(variant);
   }
}
