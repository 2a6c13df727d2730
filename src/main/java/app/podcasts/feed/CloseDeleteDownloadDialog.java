/*
 * Immutable UI event that holds one confirmToDelete flag and is compared, hashed and printed by
 * that flag alone.
 */
package app.podcasts.feed;

import app.util3.TextHelpers;

public final class CloseDeleteDownloadDialog extends UiEvent {
  public final boolean confirmToDelete;

  public CloseDeleteDownloadDialog(boolean confirmToDelete) {
    this.confirmToDelete = confirmToDelete;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true; 
    if (o instanceof CloseDeleteDownloadDialog) {
      // Two instances are equal exactly when their flags match; an object of any other type is
      // unequal.
      if (this.confirmToDelete == ((CloseDeleteDownloadDialog)o).confirmToDelete)
        return true; 
    } 
    return false;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(this.confirmToDelete);
  }

  @Override
  public final String toString() {
    // The text is built by TextHelpers.concatWithFlag from a prefix, a suffix and the flag.
    return TextHelpers.concatWithFlag("CloseDeleteDownloadDialog(confirmToDelete=", ")", this.confirmToDelete);
  }
}
