/*
 * Immutable intent that closes the delete dialog and carries the user's confirmation flag. Two
 * instances are equal exactly when their flags match, and hashCode uses only that flag.
 */
package app.navigation2;

import app.di4.ComposeErrorFactory;


public final class DeleteDialogClose extends ReaderIntentBase {

    public final boolean confirmToDelete;

    public DeleteDialogClose(boolean confirmToDelete) {
        this.confirmToDelete = confirmToDelete;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true. Otherwise only a DeleteDialogClose holding the same boolean
        // matches, so DeleteDialogClose(true) and DeleteDialogClose(false) stay distinct.
        if (this != other) {
            if (other instanceof DeleteDialogClose && confirmToDelete == ((DeleteDialogClose) other).confirmToDelete) {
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
