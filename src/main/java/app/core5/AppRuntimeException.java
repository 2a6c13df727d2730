/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.core5;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String str) {
        super(str);
    }
}
