/*
 * Holds one shared INSTANCE and declares no other state or behavior.
 */
package app.compose.holder;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
