/*
 * WebViewError carrying a WebView resource error code, equal to another ResourceError exactly when
 * the codes match.
 */
package app.articledetail;

import app.dispatch2.FieldFactory;

public final class ResourceError implements WebViewError {

    public final int webViewErrorCode;

    public ResourceError(int webViewErrorCode) {
        this.webViewErrorCode = webViewErrorCode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceError)) {
            return false;
        }
        ResourceError resourceError = (ResourceError) other;
        return this.webViewErrorCode == resourceError.webViewErrorCode;
    }

    /**
     * The hash is the code itself through Integer.hashCode, which agrees with equals.
     */
    public final int hashCode() {
        return Integer.hashCode(this.webViewErrorCode);
    }

    /**
     * Prints with the label Resource and the field name webViewErrorCode.
     */
    public final String toString() {
        return FieldFactory.concatWithInt(this.webViewErrorCode, "Resource(webViewErrorCode=", ")");
    }
}
