/*
 * An immutable UI state made of two flags: whether the user is logged in and whether newsletters
 * reload on return to the foreground. Equality compares both flags, and the hash combines them as
 * hash(isLoggedIn) * 31 + hash(reloadNewslettersOnForeground), so the order of the flags matters
 * to the result.
 */
package app.foryou;

import app.mvi.UiState;

public final class ForYouNewslettersUiState implements UiState {
    public final boolean isLoggedIn;
    public final boolean reloadNewslettersOnForeground;

    public ForYouNewslettersUiState(boolean z, boolean z2) {
        this.isLoggedIn = z;
        this.reloadNewslettersOnForeground = z2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForYouNewslettersUiState)) {
            return false;
        }
        ForYouNewslettersUiState forYouNewslettersUiState = (ForYouNewslettersUiState) obj;
        return this.isLoggedIn == forYouNewslettersUiState.isLoggedIn && this.reloadNewslettersOnForeground == forYouNewslettersUiState.reloadNewslettersOnForeground;
    }

    public int hashCode() {
        return (Boolean.hashCode(this.isLoggedIn) * 31) + Boolean.hashCode(this.reloadNewslettersOnForeground);
    }

    public String toString() {
        return "ForYouNewslettersUiState(isLoggedIn=" + this.isLoggedIn + ", reloadNewslettersOnForeground=" + this.reloadNewslettersOnForeground + ")";
    }
}
