/*
 * Serializable base type with one mutable AgentState metadata slot.
 */
package app.storage;

import java.io.Serializable;

public abstract class CacheRecord implements Serializable {

    public AgentState metadata;

}
