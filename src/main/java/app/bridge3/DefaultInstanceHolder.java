/*
 * Exposes one shared INSTANCE of a class that carries no state or methods.
 */
package app.bridge3;

public final class DefaultInstanceHolder {

    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
