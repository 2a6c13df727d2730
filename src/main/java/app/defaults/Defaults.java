/*
 * Holds one shared TypedObjectPool created with the arguments 128 and 0.
 */
package app.defaults;

public abstract class Defaults {
    public static final TypedObjectPool DEFAULT = new TypedObjectPool(128, 0);
}
