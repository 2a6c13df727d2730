package app.http;

/**
 * An abstract checked exception that passes its message and cause straight to Exception.
 */
public abstract class NetworkException extends Exception {
    public NetworkException(String str, Throwable th) {
        super(str, th);
    }
}
