/*
 * Sets a button's height, padding and gap to Dimens.small and its radius to Dimens.mediumSmall. It
 * reports LayoutNode.COMPACT as its style through a getter that subclasses can override.
 */
package app.layout2;

import app.theme.Dimens;

public class ButtonDimens {
   public final float buttonHeight;
   public final float buttonPadding;
   public final float buttonGap;
   public final float buttonRadius;
   public final LayoutNode style;

   public ButtonDimens() {
      this.style = LayoutNode.COMPACT;
      this.buttonHeight = Dimens.small;
      this.buttonPadding = this.buttonHeight;
      this.buttonGap = this.buttonPadding;
      this.buttonRadius = Dimens.mediumSmall;
   }

   public LayoutNode getStyle() {
      return this.style;
   }
}
