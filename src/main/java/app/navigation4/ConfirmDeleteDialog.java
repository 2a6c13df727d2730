/*
 * Selection event with a single confirmToDelete flag. Equality and hashing use only that flag, so
 * IndexedAction's indices 5 and 6 yield the two distinct values.
 */
package app.navigation4;

import app.di4.ComposeErrorFactory;

public final class ConfirmDeleteDialog extends BaseSelectionEvent {
    public final boolean confirmToDelete;

    public ConfirmDeleteDialog(boolean z) {
        this.confirmToDelete = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConfirmDeleteDialog) && this.confirmToDelete == ((ConfirmDeleteDialog) obj).confirmToDelete;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.confirmToDelete);
    }

    @Override
    public final String toString() {
        // The text is assembled by concatWithBoolean from a fixed prefix, the flag and a closing
        // parenthesis.
        return ComposeErrorFactory.concat("CloseDeleteDownloadDialog(confirmToDelete=", ")", this.confirmToDelete);
    }
}
