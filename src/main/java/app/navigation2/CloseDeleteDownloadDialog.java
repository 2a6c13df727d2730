/*
 * Immutable view event that closes the delete-download dialog and records whether deletion was
 * confirmed. Equality and the hash depend only on that flag.
 */
package app.navigation2;

import app.di4.ComposeErrorFactory;


public final class CloseDeleteDownloadDialog extends ReaderEventBase {

    public final boolean confirmToDelete;

    public CloseDeleteDownloadDialog(boolean confirmToDelete) {
        this.confirmToDelete = confirmToDelete;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Any other object matches only if it is a
        // CloseDeleteDownloadDialog with the same flag, so true and false events never compare
        // equal.
        if (this != other) {
            if (other instanceof CloseDeleteDownloadDialog && confirmToDelete == ((CloseDeleteDownloadDialog) other).confirmToDelete) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(confirmToDelete);
    }

    @Override
    public String toString() {
        return ComposeErrorFactory.concat("CloseDeleteDownloadDialog(confirmToDelete=", ")", confirmToDelete);
    }
}
