/*
 * Holds one shared NamedKey constant labelled StdlibClassFinder; abstract, so not instantiated
 * directly.
 */
package app.cache.holder;

import keys.NamedKey;

public abstract class StdlibClassFinderHolder {
    public static final NamedKey stdlibClassFinder = new NamedKey("StdlibClassFinder", 3);
}
