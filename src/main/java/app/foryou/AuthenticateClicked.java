/*
 * A value-type action carrying one createAccount flag; equality, hash code and string form all
 * depend on that flag alone, so two instances with the same flag compare equal.
 */
package app.foryou;

import app.di4.ComposeErrorFactory;

public final class AuthenticateClicked extends ForYouAction {
    public final boolean createAccount;

    public AuthenticateClicked(boolean z) {
        this.createAccount = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AuthenticateClicked) && this.createAccount == ((AuthenticateClicked) obj).createAccount;
    }

    public int hashCode() {
        return Boolean.hashCode(this.createAccount);
    }

    public String toString() {
        return ComposeErrorFactory.concat("AuthenticateClicked(createAccount=", ")", this.createAccount);
    }
}
