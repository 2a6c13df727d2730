/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package app.debug;

public interface DebugCallback {}
