/*
 * Login result recording whether the user registered, with equality and hashing decided by that
 * single flag.
 */
package app.login.state;

import app.di4.ComposeErrorFactory;


public final class UserLoginSuccess extends LoginResult {

    public final boolean hasRegistered;

    public UserLoginSuccess(boolean hasRegistered) {
        this.hasRegistered = hasRegistered;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UserLoginSuccess)) return false;
        return this.hasRegistered == ((UserLoginSuccess) obj).hasRegistered;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasRegistered);
    }

    @Override
    public final String toString() {
        // String building goes to ComposeErrorFactory.concat, which receives the prefix, the
        // closing parenthesis and the flag.
        return ComposeErrorFactory.concat("UserLoginSuccess(hasRegistered=", ")", this.hasRegistered);
    }
}
