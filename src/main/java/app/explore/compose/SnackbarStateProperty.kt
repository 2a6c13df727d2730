/*
 * Supplies a property reference that reads snackbarState from an ExploreState, with one shared
 * INSTANCE holding the owner class, name and getter signature.
 */
package app.explore.compose

import app.explore.navigation.ExploreState
import kotlin.jvm.internal.PropertyReference1Impl

class SnackbarStateProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as ExploreState).snackbarState
    }

    companion object {
        /**
         * JvmField makes INSTANCE a static field, so all callers use this single reference.
         */
        @JvmField
        val INSTANCE = SnackbarStateProperty(
            ExploreState::class.java,
            "snackbarState",
            "getSnackbarState()Lcom/priraro/liskov/core/ui/state/LiskovSnackBarState;",
            0
        )
    }
}
