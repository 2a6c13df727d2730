package app.events5;

/**
 * Has no state, so the shared INSTANCE is enough.
 */
public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
