package app.http;

/**
 * A concrete NetworkException that forwards its message and cause unchanged.
 */
public final class RequestFailureException extends NetworkException {
    public RequestFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
