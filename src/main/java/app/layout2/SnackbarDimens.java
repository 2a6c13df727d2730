/*
 * Fixes six snackbar measurements in the constructor, mixing literals with Dimens values. Only the
 * action gap has a getter, which SnackbarActionDimens overrides; the other five are public final
 * fields only.
 */
package app.layout2;

import app.theme.Dimens;

public class SnackbarDimens {
   public final float snackbarMinHeight;
   public final float snackbarMaxWidth;
   public final float snackbarPadding;
   public final float snackbarActionGap;
   public final float snackbarStroke;
   public final float snackbarCornerRadius;

   public SnackbarDimens() {
      this.snackbarStroke = 1;
      this.snackbarMinHeight = 2;
      this.snackbarCornerRadius = 8;
      this.snackbarPadding = Dimens.mediumSmall;
      this.snackbarMaxWidth = Dimens.small;
      this.snackbarActionGap = Dimens.mediumLarge;
   }

   public float getActionGap() {
      return this.snackbarActionGap;
   }
}
