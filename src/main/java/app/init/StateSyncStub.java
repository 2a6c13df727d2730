/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package app.init;

public interface StateSyncStub {}
