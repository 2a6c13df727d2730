/*
 * Immutable UiState holding a single loading flag, with value equality and hashing over that flag.
 */
package app.consent.events;

import app.di4.ComposeErrorFactory;
import app.mvi.UiState;

public final class PrivacyConsentUiState implements UiState {

    public final boolean isLoading;

    public PrivacyConsentUiState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other type fail the instanceof check and compare unequal.
        return (obj instanceof PrivacyConsentUiState) && this.isLoading == ((PrivacyConsentUiState) obj).isLoading;
    }

    @Override
    public int hashCode() {
        // Hashes only the flag, matching equals, so equal states share a hash.
        return Boolean.hashCode(this.isLoading);
    }

    @Override
    public String toString() {
        return ComposeErrorFactory.format("PrivacyConsentUiState(isLoading=", ")", this.isLoading);
    }
}
