/*
 * Clears a termination's agent state and, when an application context exists, saves the change
 * through the terminations manager.
 */
package app.crash

import common.ContextHolder
import registry.ProviderRegistry
import terminations.Termination

val TerminationCleanup: (Termination) -> Unit = { termination ->
    termination.agentState = null
    ContextHolder.getApplicationContext()?.let {
        ProviderRegistry.getTerminationsManager().update(it, termination)
    }
}
