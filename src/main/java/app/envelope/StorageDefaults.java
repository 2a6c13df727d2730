/*
 * Exposes the StoragePolicy and StorageSpec singletons as static defaults, assigned once when the
 * class is loaded.
 */
package app.envelope;

public abstract class StorageDefaults {
    public static final StoragePolicy defaultPolicy;
    public static final StorageSpec defaultSpec;

    static {
        defaultPolicy = StoragePolicy.INSTANCE;
        defaultSpec = StorageSpec.INSTANCE;
    }
}
