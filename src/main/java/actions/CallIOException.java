/*
 * Checked IOException that carries any throwable as its cause.
 */
package actions;

import java.io.IOException;

public final class CallIOException extends IOException {
    public CallIOException(Throwable cause) {
        super(cause);
    }

}
