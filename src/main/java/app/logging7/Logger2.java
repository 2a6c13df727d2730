/*
 * Declares an abstract log sink taking a level, a message, an optional throwable and extra text.
 */
package app.logging7;

public abstract class Logger2 {
    abstract public void log(LogLevel level, String message, Throwable throwable, String extra);
}
