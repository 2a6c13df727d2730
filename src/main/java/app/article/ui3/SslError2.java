/*
 * WebView error carrying an SSL primary error code; equality and hash depend only on that code.
 */
package app.article.ui3;

import fenralia.ComposeHelpers;

public final class SslError2 implements WebViewError {
    public final int primaryError;

    public SslError2(int primaryError) {
        this.primaryError = primaryError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SslError2)) {
            return false;
        }
        return this.primaryError == ((SslError2) obj).primaryError;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.primaryError);
    }

    @Override
    public final String toString() {
        // Printed under the name Ssl, so code 3 appears as Ssl(primaryError=3).
        return ComposeHelpers.concatIntWith(this.primaryError, "Ssl(primaryError=", ")");
    }
}
