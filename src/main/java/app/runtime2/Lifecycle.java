/*
 * Contract for setting a deadline and a timeout, exposing a CoreTaskDispatcher, and shutting down.
 */
package app.runtime2;

import app.core3.CoreTaskDispatcher;

public interface Lifecycle {
    void setDeadline(long j);

    void setTimeout(long j);
    
    CoreTaskDispatcher getMonitor();

    void shutdown();

}
