/*
 * Holds a single static Object, LOCK, shared through this class.
 */
package json2;

public abstract class LockHolder {
    public static final Object LOCK = new Object();
}
