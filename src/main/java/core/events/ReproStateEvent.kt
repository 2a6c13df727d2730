package core.events

/**
 * Event for repro state
 *
 * @param modesMap Map of repro modes.
 */
internal class ReproStateEvent(val modesMap: Map<*, *>) : CoreEvent("repro_state")
