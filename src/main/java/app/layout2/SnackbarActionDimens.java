/*
 * Inherits the snackbar values and overrides only getActionGap, which returns Dimens.xLarge
 * instead of the base Dimens.mediumLarge.
 */
package app.layout2;

import app.theme.Dimens;

public final class SnackbarActionDimens extends SnackbarDimens {
   public final int variant;
   public final float actionHeight;

   public SnackbarActionDimens(int variant) {
      super();
      this.variant = variant;
      this.actionHeight = Dimens.xLarge;
   }

   @Override
   public final float getActionGap() {
      return this.actionHeight;
   }
}
