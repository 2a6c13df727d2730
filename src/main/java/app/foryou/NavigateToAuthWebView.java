/*
 * Navigation event carrying one createAccount flag, shaped like the AuthenticateClicked action;
 * equality, hash code and string form depend on that flag alone.
 */
package app.foryou;

import app.di4.ComposeErrorFactory;

public final class NavigateToAuthWebView extends ForYouNavigation {
    public final boolean createAccount;

    public NavigateToAuthWebView(boolean z) {
        this.createAccount = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NavigateToAuthWebView) && this.createAccount == ((NavigateToAuthWebView) obj).createAccount;
    }

    public int hashCode() {
        return Boolean.hashCode(this.createAccount);
    }

    public String toString() {
        return ComposeErrorFactory.concat("NavigateToAuthWebView(createAccount=", ")", this.createAccount);
    }
}
