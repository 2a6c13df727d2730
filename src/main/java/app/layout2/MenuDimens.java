/*
 * Selects seven menu measurements from the constructor's variant and exposes five of them through
 * overridable getters. Width and item height are reachable only as public fields. DialogDimens
 * builds on variant 1 and overrides all five getters.
 */
package app.layout2;

import app.theme.Dimens;

public class MenuDimens {
   public final float menuWidth;
   public final float menuMinWidth;
   public final float menuItemHeight;
   public final float menuPadding;
   public final float menuDivider;
   public final float menuElevation;
   public final float menuCornerRadius;

   public MenuDimens(int variant) {
      // Only variant 1 is handled separately; any other int takes the default branch.
      switch (variant) {
         case 1:
            this.menuWidth = 65;
            // Dimens.mediumLarge is read once and shared by min width, elevation and corner radius
            // in this branch.
            float mediumLarge = Dimens.mediumLarge;
            this.menuMinWidth = mediumLarge;
            this.menuItemHeight = Dimens.xLarge;
            this.menuPadding = Dimens.xxLarge;
            // Copies the padding assigned just above, so both are Dimens.xxLarge. The copy must
            // stay after that line.
            this.menuDivider = this.menuPadding;
            this.menuElevation = mediumLarge;
            this.menuCornerRadius = mediumLarge;
            break;
         default:
            this.menuWidth = Dimens.mediumLarge;
            this.menuMinWidth = Dimens.xLarge;
            this.menuItemHeight = 56;
            this.menuPadding = 16;
            this.menuDivider = 5;
            this.menuElevation = Dimens.small;
            this.menuCornerRadius = Dimens.xxSmall;
            break;
      }
   }

   public float getCornerRadius() {
      return this.menuCornerRadius;
   }

   public float getPadding() {
      return this.menuPadding;
   }

   public float getMinWidth() {
      return this.menuMinWidth;
   }

   public float getElevation() {
      return this.menuElevation;
   }

   public float getDividerHeight() {
      return this.menuDivider;
   }
}
