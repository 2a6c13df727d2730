/*
 * Records each log call as a LogEntry carrying only a numeric level and the logger's sink, and
 * appends it to the entries queue. Every level check returns true, so callers never filter
 * messages before logging. Messages and throwables passed to the log methods are not kept.
 */
package app.logging2;

import logapi.Logger;

import logsupport.LogSink;

import java.io.Serializable;
import java.util.Queue;

public final class QueueLogger implements Logger, Serializable {
    public Queue entries;
    public LogSink sink;
    public String name;

    /**
     * entries must be set before the first log call; if it is null, add throws.
     */
    public final void enqueue(int level) {
        LogEntry entry = new LogEntry();
        // Timestamp and thread name are read but not stored
        System.currentTimeMillis();
        entry.level = level;
        entry.sink = this.sink;
        Thread.currentThread().getName();
        this.entries.add(entry);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    /**
     * The levels are debug 2, info 3, error 4 and warn 5.
     */
    @Override
    public final void debug() {
        enqueue(2);
    }

    @Override
    public final void error(Throwable throwable) {
        enqueue(4);
    }

    @Override
    public final void info(String str) {
        enqueue(3);
    }

    @Override
    public final void warn(String str) {
        enqueue(5);
    }
}
