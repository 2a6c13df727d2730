/*
 * Exposes one shared INSTANCE, and the class carries no state or behaviour.
 */
package app.http4;

public final class HttpSingleton {
    public static final HttpSingleton INSTANCE = new HttpSingleton();
}
