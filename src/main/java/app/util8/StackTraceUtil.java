/*
 * Holds one shared zero-length StackTraceElement array, created once when the class is
 * initialised.
 */
package app.util8;

public abstract class StackTraceUtil {
    public static final StackTraceElement[] emptyStackTrace;

    static {
        emptyStackTrace = new StackTraceElement[0];
    }
}
