/*
 * View action carrying one confirmed flag, with value equality: two instances are equal exactly
 * when their flags match. hashCode is the flag's Boolean hash, so it stays consistent with equals.
 */
package app.home;

import app.di4.ComposeErrorFactory;

public final class CloseDeleteDownloadConfirmation extends BookmarkToggleLambda {
    public final boolean confirmed;

    public CloseDeleteDownloadConfirmation(boolean z) {
        this.confirmed = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CloseDeleteDownloadConfirmation)) {
                return false;
            }
            CloseDeleteDownloadConfirmation closeDeleteDownloadConfirmation = (CloseDeleteDownloadConfirmation) obj;
            if (this.confirmed != closeDeleteDownloadConfirmation.confirmed) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    @Override
    public final String toString() {
        // Wraps the flag between the class-name prefix and a closing parenthesis.
        return ComposeErrorFactory.concat("CloseDeleteDownloadConfirmation(confirmed=", ")", this.confirmed);
    }
}
