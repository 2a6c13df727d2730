/*
 * Immutable value wrapping one forceRefresh flag. equals and hashCode depend only on that flag, so
 * two instances with the same flag act as one map key.
 */
package app.featured;

import app.di4.ComposeErrorFactory;

public final class RefreshParam {
    public final boolean forceRefresh;

    public RefreshParam(boolean z) {
        this.forceRefresh = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances of other classes are never equal, even when their flag matches.
        if (obj instanceof RefreshParam) {
            return this.forceRefresh == ((RefreshParam) obj).forceRefresh;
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
