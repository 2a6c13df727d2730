/*
 * WebView error keyed by an integer error code; equality and hashing follow only that code.
 */
package app.article.ui3;

import fenralia.ComposeHelpers;

public final class ResourceError implements WebViewError {
    public final int webViewErrorCode;

    public ResourceError(int webViewErrorCode) {
        this.webViewErrorCode = webViewErrorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceError)) {
            return false;
        }
        return this.webViewErrorCode == ((ResourceError) obj).webViewErrorCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.webViewErrorCode);
    }

    @Override
    public final String toString() {
        // Prints under the short name Resource, so code 5 gives Resource(webViewErrorCode=5). Look
        // for that name in logs.
        return ComposeHelpers.concatIntWith(this.webViewErrorCode, "Resource(webViewErrorCode=", ")");
    }
}
