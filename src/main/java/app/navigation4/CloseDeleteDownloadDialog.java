/*
 * UI event carrying a single confirmToDelete flag. Its equality, hash and text are derived from
 * that flag only, so two events with the same flag are interchangeable.
 */
package app.navigation4;

import app.di4.ComposeErrorFactory;

public final class CloseDeleteDownloadDialog extends UiEvent {
    public final boolean confirmToDelete;

    public CloseDeleteDownloadDialog(boolean z) {
        this.confirmToDelete = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any other object, including null, is unequal because the instanceof check fails for
            // it.
            return (obj instanceof CloseDeleteDownloadDialog) && this.confirmToDelete == ((CloseDeleteDownloadDialog) obj).confirmToDelete;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.confirmToDelete);
    }

    @Override
    public final String toString() {
        return ComposeErrorFactory.concat("CloseDeleteDownloadDialog(confirmToDelete=", ")", this.confirmToDelete);
    }
}
