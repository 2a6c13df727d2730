/*
 * Keeps the inherited button sizes but changes the reported style by variant: 1 gives
 * LayoutNode.MEDIUM and any other value gives EXPANDED. The inherited style field still holds
 * COMPACT.
 */
package app.layout2;

public final class ButtonStyleDimens extends ButtonDimens {
   public final int variant;
   public final LayoutNode variantStyle;

   public ButtonStyleDimens(int variant) {
      super();
      this.variant = variant;
      LayoutNode selected;
      if (variant == 1) {
         selected = LayoutNode.MEDIUM;
      } else {
         selected = LayoutNode.EXPANDED;
      }

      this.variantStyle = selected;
   }

   @Override
   public final LayoutNode getStyle() {
      return this.variantStyle;
   }
}
