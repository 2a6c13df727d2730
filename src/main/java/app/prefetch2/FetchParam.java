/*
 * Immutable value object saying whether the first page should be fetched; equality and hash code
 * depend only on that flag, so two instances with the same flag act as the same key.
 */
package app.prefetch2;

import app.di4.ComposeErrorFactory;

public final class FetchParam {
    public final boolean fetchFirstPage;

    public FetchParam(boolean z) {
        this.fetchFirstPage = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FetchParam) && this.fetchFirstPage == ((FetchParam) obj).fetchFirstPage;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.fetchFirstPage);
    }

    @Override
    public final String toString() {
        // The text is built by ComposeErrorFactory.format from this prefix, suffix and flag.
        return ComposeErrorFactory.format("Param(fetchFirstPage=", ")", this.fetchFirstPage);
    }
}
