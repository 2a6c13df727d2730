/*
 * Identity handle for one Snackbar; coordinator records are compared against it by reference.
 */
package app.shared2;

public final class SnackbarRef {
   public final Snackbar snackbar;

   public SnackbarRef(Snackbar snackbar) {
      this.snackbar = snackbar;
   }
}
