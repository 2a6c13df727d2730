/*
 * Plain holder for one queued log call: its numeric level and the sink captured from the logger
 * that queued it.
 */
package app.logging2;

import logsupport.LogSink;

public final class LogEntry {
    public int level;
    public LogSink sink;
}
