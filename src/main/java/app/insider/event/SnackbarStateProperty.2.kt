/*
 * Property reference that reads snackbarState from an EventDetailUiState receiver, shared through
 * the single INSTANCE below.
 */
package app.insider.event

import insider.event.EventDetailUiState

import kotlin.jvm.internal.PropertyReference1Impl

class SnackbarStateProperty(c: Class<*>, s: String, s1: String, i1: Int) : PropertyReference1Impl(c, s, s1, i1) {
    /**
     * Passing any receiver that is not an EventDetailUiState makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventDetailUiState).snackbarState

    companion object {
        @JvmField
        val INSTANCE = SnackbarStateProperty(
            EventDetailUiState::class.java,
            "snackbarState",
            "getSnackbarState()Lcom/example/liskov/core/ui/state/LiskovSnackBarState;",
            0,
        )
    }
}
