package core.events

/**
 * Base class
 *
 * @param name The event name.
 */
abstract class CoreEvent(val name: String) {
    /**
     * Final so subclasses cannot override it; prints the class's simple name, not the event name.
     */
    final override fun toString(): String {
        return "BelmetorSdkCoreEvent.${this::class.simpleName}"
    }
}
