/*
 * A ChannelException subtype that passes its message and cause straight to the base class.
 */
package airship.channel;

public final class ChannelCaptureException extends ChannelException {
    public ChannelCaptureException(String message, Exception cause) {
        super(message, cause);
    }
}
