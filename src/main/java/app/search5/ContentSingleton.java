/*
 * Exposes one shared INSTANCE, and the class declares no state or behaviour.
 */
package app.search5;

public final class ContentSingleton {
    public static final ContentSingleton INSTANCE = new ContentSingleton();
}
