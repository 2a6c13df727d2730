/*
 * Holds a SnackbarRef weakly, so a record does not keep its snackbar reachable.
 */
package app.shared2;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
   public final WeakReference reference;

   public SnackbarRecord(SnackbarRef ref) {
      this.reference = new WeakReference<>(ref);
   }
}
