/*
 * WebViewError carrying an SSL primary error code, equal to another SslError2 exactly when the
 * codes match.
 */
package app.articledetail;

import app.dispatch2.FieldFactory;

public final class SslError2 implements WebViewError {

    public final int primaryError;

    public SslError2(int primaryError) {
        this.primaryError = primaryError;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SslError2)) {
            return false;
        }
        SslError2 sslError2 = (SslError2) other;
        return this.primaryError == sslError2.primaryError;
    }

    /**
     * Integer.hashCode returns the code unchanged, matching the int comparison in equals.
     */
    public final int hashCode() {
        return Integer.hashCode(this.primaryError);
    }

    /**
     * Prints with the label Ssl, not the class name.
     */
    public final String toString() {
        return FieldFactory.concatWithInt(this.primaryError, "Ssl(primaryError=", ")");
    }
}
