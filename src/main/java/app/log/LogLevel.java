/*
 * Ranks log levels by a severity number, from INFO at 0 up to CRITICAL at 3.
 */
package app.log;

public enum LogLevel {
  INFO(0),
  WARNING(1),
  ERROR(2),
  CRITICAL(3);

  public final int severity;

  LogLevel(int severity) {
    this.severity = severity;
  }
}
