/*
 * Holds one DependencyProvider, built with 16, shared statically across the process.
 */
package app.init;

import app.di2.DependencyProvider;

public abstract class CacheHolder {
    public static final DependencyProvider lruCache = new DependencyProvider(16);
}
