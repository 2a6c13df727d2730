/*
 * Exposes one shared instance created when the class is initialized; the class has no other fields
 * or methods.
 */
package counters;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
