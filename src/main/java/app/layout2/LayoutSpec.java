/*
 * Passes its variant straight to the r_2 superclass constructor and adds nothing else.
 */
package app.layout2;

import androidx.compose.foundation.layout.r_2;

public final class LayoutSpec extends r_2 {
   public LayoutSpec(int variant) {
      super(variant);
   }
}
