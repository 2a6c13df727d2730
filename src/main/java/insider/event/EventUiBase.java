/*
 * Empty abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package insider.event;

public abstract class EventUiBase {}
