/*
 * Checked exception that carries only a message. LayoutArgs.getArgs throws it on a cache miss.
 */
package layout.args;

/**
 * Exception thrown if layout args are no longer available.
 */

public final class LayoutArgsException extends Exception {
    public LayoutArgsException(String message) {
        super(message);
    }
}
