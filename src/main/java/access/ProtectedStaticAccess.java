/*
 * Declares a RequestBody2 subtype with one shared instance. It reports a fixed display string and,
 * when normalized, maps to ArticleLoader.PROTECTED.
 */
package access;

import app.network.request.RequestBody2;

import articles.ArticleLoader;

public final class ProtectedStaticAccess extends RequestBody2 {

    /**
     * Built once during class initialization with the name "protected_static", isErrorBody true
     * and flags 1.
     */
    public static final ProtectedStaticAccess PROTECTED_STATIC;

    static {
        // Initialize the protected static constant
        PROTECTED_STATIC = new ProtectedStaticAccess("protected_static", true, 1);
    }

    public ProtectedStaticAccess(String name, boolean isErrorBody, int flags) {

        super(name, isErrorBody, flags);
    }

    @Override
    public final String getDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final RequestBody2 normalize() {
        // Normalizing returns the separate ArticleLoader.PROTECTED value, not this object.
        return ArticleLoader.PROTECTED;
    }
}
