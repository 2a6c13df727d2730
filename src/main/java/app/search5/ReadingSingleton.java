/*
 * Exposes one shared INSTANCE, and the class declares no fields or methods.
 */
package app.search5;

public final class ReadingSingleton {
    public static final ReadingSingleton INSTANCE = new ReadingSingleton();
}
