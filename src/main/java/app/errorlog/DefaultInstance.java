/*
 * Exposes a single shared Base subclass object through the static instance field.
 */
package app.errorlog;

public final class DefaultInstance extends Base {
    public static final DefaultInstance instance = new DefaultInstance();
}
