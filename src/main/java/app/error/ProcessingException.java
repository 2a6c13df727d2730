/*
 * Unchecked exception that wraps a message together with the throwable that caused it.
 */
package app.error;

public final class ProcessingException extends RuntimeException {

    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }

}
