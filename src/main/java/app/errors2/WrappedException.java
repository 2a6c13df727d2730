/*
 * Checked exception that passes a message and a cause straight to Exception.
 */
package app.errors2;

public final class WrappedException extends Exception {

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
