/*
 * Checked exception carrying a message and, through the second constructor, a cause.
 */
package app.network.request;

public final class ResultException extends Exception {

    public ResultException(String str) {
        super(str);
    }

    public ResultException(String str, Throwable th) {
        super(str, th);
    }
}
