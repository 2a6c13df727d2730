/*
 * Resolves a string key to a CachedImage through its only method, get.
 */
package app.ui;

public interface Lookup {
    CachedImage get(final String str);
}
