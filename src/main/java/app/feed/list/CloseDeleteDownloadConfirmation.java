/*
 * Immutable HomeStateItem carrying one boolean flag. Equality and the hash depend only on
 * confirmed. toString hands the flag to TextHelpers.concatWithFlag with fixed prefix and suffix
 * text.
 */
package app.feed.list;

import app.util3.TextHelpers;

public final class CloseDeleteDownloadConfirmation extends HomeStateItem {
    public final boolean confirmed;

    public CloseDeleteDownloadConfirmation(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits to true. Null or any other type gives false, so two instances
        // match only when both flags are equal.
        return this == obj ? true : !(obj instanceof CloseDeleteDownloadConfirmation) ? false : this.confirmed == ((CloseDeleteDownloadConfirmation) obj).confirmed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    @Override
    public final String toString() {
        return TextHelpers.concatWithFlag("CloseDeleteDownloadConfirmation(confirmed=", ")", this.confirmed);
    }
}
