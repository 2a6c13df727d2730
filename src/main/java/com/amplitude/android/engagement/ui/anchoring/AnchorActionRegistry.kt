package com.amplitude.android.engagement.ui.anchoring

import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of action callbacks for anchor identifiers.
 */
object AnchorActionRegistry {
    /**
     * Holds one action per identifier; registering again replaces the earlier action.
     */
    private val actions = ConcurrentHashMap<String, () -> Unit>()

    /**
     * Registers an action callback for an anchor identifier.
     */
    fun register(identifier: String, action: () -> Unit) {
        actions[identifier] = action
    }

    /**
     * Removes a previously registered action callback.
     */
    fun remove(identifier: String) {
        actions.remove(identifier)
    }

    /**
     * Triggers the registered action for an identifier.
     * Returns true if an action was registered and triggered, false otherwise.
     */
    fun trigger(identifier: String): Boolean {
        val action = actions[identifier]
        if (action != null) {
            // The action runs on the calling thread after the lookup.
            action()
            return true
        }
        return false
    }
}
