/*
 * Immutable value holding one forceRefresh flag, with equality and hashing based only on that
 * flag.
 */
package app.featured;

import app.di4.ComposeErrorFactory;

public final class RefreshOptions {
    public final boolean forceRefresh;

    public RefreshOptions(boolean z) {
        this.forceRefresh = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another RefreshOptions can be equal; a RefreshParam with the same flag is not.
        if (obj instanceof RefreshOptions) {
            return this.forceRefresh == ((RefreshOptions) obj).forceRefresh;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.forceRefresh);
    }

    public final String toString() {
        return ComposeErrorFactory.concat("Param(forceRefresh=", ")", this.forceRefresh);
    }
}
