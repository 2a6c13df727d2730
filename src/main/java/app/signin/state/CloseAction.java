/*
 * Sign-in action recording, on close, whether the user logged in and whether they registered. Two
 * actions are equal when both flags match.
 */
package app.signin.state;

public final class CloseAction extends SignInAction {
    public final boolean hasLoggedIn;
    public final boolean hasRegistered;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CloseAction)) {
                return false;
            }
            CloseAction closeAction = (CloseAction) obj;
            // Actions that differ in either flag are unequal, so Close(true, false) differs from
            // Close(false, true).
            if (this.hasLoggedIn != closeAction.hasLoggedIn || this.hasRegistered != closeAction.hasRegistered) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives 31 times the first flag's hash plus the second's, so equal actions always hash
        // alike.
        return (Boolean.hashCode(this.hasLoggedIn) * 31) + Boolean.hashCode(this.hasRegistered);
    }

    @Override
    public final String toString() {
        return "Close(hasLoggedIn=" + this.hasLoggedIn + ", hasRegistered=" + this.hasRegistered + ")";
    }

    public CloseAction(boolean hasLoggedIn, boolean hasRegistered) {
        this.hasLoggedIn = hasLoggedIn;
        this.hasRegistered = hasRegistered;
    }
}
