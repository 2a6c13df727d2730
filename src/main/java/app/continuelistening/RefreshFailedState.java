/*
 * Refresh outcome that records isOffline. equals and hashCode depend only on that flag, so two
 * failures with the same flag are interchangeable.
 */
package app.continuelistening;

import app.di4.ComposeErrorFactory;

public final class RefreshFailedState extends RefreshState {
    public final boolean isOffline;

    public RefreshFailedState(boolean isOffline) {
        this.isOffline = isOffline;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshFailedState)) {
            return false;
        }
        RefreshFailedState refreshFailedState = (RefreshFailedState) obj;
        if (this.isOffline != refreshFailedState.isOffline) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Derived from the single field, which keeps the hash consistent with equals.
        return Boolean.hashCode(this.isOffline);
    }

    public String toString() {
        return ComposeErrorFactory.concat("RefreshFailed(isOffline=", ")", this.isOffline);
    }
}
