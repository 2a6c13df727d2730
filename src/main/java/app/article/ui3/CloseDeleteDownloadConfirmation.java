/*
 * Article event that records whether the delete-download confirmation was confirmed; equality and
 * hash follow only that flag.
 */
package app.article.ui3;

import app.di4.ComposeErrorFactory;

public final class CloseDeleteDownloadConfirmation extends ArticleDetailEvent {
    public final boolean confirmed;

    public CloseDeleteDownloadConfirmation(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseDeleteDownloadConfirmation)) {
            return false;
        }
        return this.confirmed == ((CloseDeleteDownloadConfirmation) obj).confirmed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    @Override
    public final String toString() {
        // Prints as CloseDeleteDownloadConfirmation(confirmed=true) when the flag is true.
        return ComposeErrorFactory.concat("CloseDeleteDownloadConfirmation(confirmed=", ")", this.confirmed);
    }
}
