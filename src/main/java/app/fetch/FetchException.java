/*
 * Checked exception that carries only a message and no cause.
 */
package app.fetch;

public final class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
