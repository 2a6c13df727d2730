/*
 * Event that carries the confirmToDelete flag. Two events are equal exactly when their flags
 * match.
 */
package app.continuelistening;

import app.di4.ComposeErrorFactory;

public final class CloseDeleteDownloadDialogEvent extends ViewEvent {
    public final boolean confirmToDelete;

    public CloseDeleteDownloadDialogEvent(boolean confirmToDelete) {
        this.confirmToDelete = confirmToDelete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseDeleteDownloadDialogEvent) || this.confirmToDelete != ((CloseDeleteDownloadDialogEvent) obj).confirmToDelete) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps
        // hashCode consistent with equals.
        return this.confirmToDelete ? 1231 : 1237;
    }

    public String toString() {
        return ComposeErrorFactory.concat("CloseDeleteDownloadDialog(confirmToDelete=", ")", this.confirmToDelete);
    }
}
