/*
 * Abstract holder whose only member is a shared NoOpImplementation created when the class is
 * initialized.
 */
package noop;

public abstract class NoOpHolder {
    public static final NoOpImplementation INSTANCE = new NoOpImplementation();
}
