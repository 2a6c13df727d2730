/*
 * Immutable event that carries whether a delete-download confirmation was accepted, with
 * value-based equals, hashCode and toString over that single boolean.
 */
package app.feed.events;

import app.di4.ComposeErrorFactory;

public final class CloseDeleteDownloadConfirmation extends AbstractFeedItem {
    public final boolean confirmed;

    public CloseDeleteDownloadConfirmation(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two instances are equal exactly when both are this type and hold the same flag, which
        // matches hashCode below.
        return (other instanceof CloseDeleteDownloadConfirmation) && this.confirmed == ((CloseDeleteDownloadConfirmation) other).confirmed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix, the flag and the closing parenthesis through
        // ComposeErrorFactory.concat.
        return ComposeErrorFactory.concat("CloseDeleteDownloadConfirmation(confirmed=", ")", this.confirmed);
    }
}
