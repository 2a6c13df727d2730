/*
 * Levels with rising severity; SILENT takes Integer.MAX_VALUE, above every other value.
 */
package app.config7;

public enum LogLevel {
    DEV(2),
    QA(4),
    PROD(7),
    SILENT(Integer.MAX_VALUE);

    public final int severity;

    LogLevel(int i) {
        this.severity = i;
    }
}
