/*
 * Sign-in error state for a missing network, with one flag saying whether a retry option is shown.
 * Equality and the hash depend only on that flag.
 */
package app.signin.state;

import app.di4.ComposeErrorFactory;

public final class NoNetworkError extends SignInError {
    public final boolean shouldShowRetry;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NoNetworkError) {
                if (this.shouldShowRetry == ((NoNetworkError) obj).shouldShowRetry) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldShowRetry);
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix, the closing bracket and the flag via concat.
        return ComposeErrorFactory.concat("NoNetwork(shouldShowRetry=", ")", this.shouldShowRetry);
    }

    public NoNetworkError(boolean shouldShowRetry) {
        this.shouldShowRetry = shouldShowRetry;
    }
}
