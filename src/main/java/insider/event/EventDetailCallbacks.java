package insider.event;

/**
 * Marker interface with no methods; implementing it adds no behavior.
 */
public interface EventDetailCallbacks {}
