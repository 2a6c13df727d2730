/*
 * A property reference that reads snackBarState from an EventActionState, with one shared instance
 * kept in the companion.
 */
package insider.event

import insider.action.EventActionState
import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [EventActionState.snackBarState]. */
class SnackBarStateProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A null receiver throws NullPointerException, and a receiver of another type throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventActionState).snackBarState

    companion object {
        /**
         * The shared instance is exposed as a static field, without a getter.
         */
        @JvmField
        val INSTANCE = SnackBarStateProperty(
            EventActionState::class.java,
            "snackBarState",
            "getSnackBarState()Lcom/priraro/liskov/core/ui/state/LiskovSnackBarState;",
            0,
        )
    }
}
