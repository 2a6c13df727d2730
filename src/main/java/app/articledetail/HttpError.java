/*
 * WebViewError carrying an HTTP status code, equal to another HttpError exactly when the codes
 * match.
 */
package app.articledetail;

import app.dispatch2.FieldFactory;

public final class HttpError implements WebViewError {

    public final int statusCode;

    public HttpError(int statusCode) {
        this.statusCode = statusCode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpError)) {
            return false;
        }
        HttpError httpError = (HttpError) other;
        return this.statusCode == httpError.statusCode;
    }

    /**
     * Integer.hashCode returns the value itself, so a status of 500 hashes to 500.
     */
    public final int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    /**
     * Prints with the label Http rather than the class name.
     */
    public final String toString() {
        return FieldFactory.concatWithInt(this.statusCode, "Http(statusCode=", ")");
    }
}
