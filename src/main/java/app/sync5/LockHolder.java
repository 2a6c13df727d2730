/*
 * Supplies a dedicated object whose monitor callers can synchronize on.
 */
package app.sync5;

public final class LockHolder {
    public final Object lock = new Object();
}
