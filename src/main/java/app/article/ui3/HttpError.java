/*
 * WebView error holding an HTTP status code; equality and hash follow that code alone.
 */
package app.article.ui3;

import fenralia.ComposeHelpers;

public final class HttpError implements WebViewError {
    public final int statusCode;

    public HttpError(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpError)) {
            return false;
        }
        return this.statusCode == ((HttpError) obj).statusCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    @Override
    public final String toString() {
        // The text uses the short name Http, so 404 prints as Http(statusCode=404). Search logs
        // for that name rather than HttpError.
        return ComposeHelpers.concatIntWith(this.statusCode, "Http(statusCode=", ")");
    }
}
