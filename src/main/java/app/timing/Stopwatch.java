/*
 * NetworkLog extension where callers report start and end instants in nanoseconds.
 */
package app.timing;

import apm.network.NetworkLog;

public interface Stopwatch extends NetworkLog {
    void markEnd(long nanos);

    void markStart(long nanos);
}
