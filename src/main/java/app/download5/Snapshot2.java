/*
 * Plain mutable triple of a string key, an AgentState value and a long timestamp.
 */
package app.download5;

import app.storage.AgentState;

public final class Snapshot2 {
    public String key;
    public AgentState value;
    public long timestamp;
}
