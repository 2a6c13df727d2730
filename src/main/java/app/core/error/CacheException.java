/*
 * Unchecked exception that carries a message together with its underlying cause.
 */
package app.core.error;

public final class CacheException extends RuntimeException {
    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
