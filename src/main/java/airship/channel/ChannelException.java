/*
 * Checked exception carrying a retry flag, which the constructor always sets to true.
 */
package airship.channel;

public class ChannelException extends Exception {

    public final boolean isRetryable;

    public ChannelException(String message, Exception cause) {
        super(message, cause);
        this.isRetryable = true;
    }
}
