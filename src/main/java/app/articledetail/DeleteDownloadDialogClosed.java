/*
 * Effect whose only state is the confirmed flag. ActionDispatcher sends it with false for variant
 * 3 and with true for variant 4.
 */
package app.articledetail;

import app.di4.ComposeErrorFactory;

public final class DeleteDownloadDialogClosed extends ViewEffect {

    public final boolean confirmed;

    public DeleteDownloadDialogClosed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * The same instance is equal at once. Otherwise equality needs the same type and the same
     * confirmed flag.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof DeleteDownloadDialogClosed)
                    && this.confirmed == ((DeleteDownloadDialogClosed) other).confirmed;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    /**
     * Prints as CloseDeleteDownloadConfirmation, not the class name.
     */
    public final String toString() {
        return ComposeErrorFactory.concat(
                "CloseDeleteDownloadConfirmation(confirmed=", ")", this.confirmed);
    }
}
