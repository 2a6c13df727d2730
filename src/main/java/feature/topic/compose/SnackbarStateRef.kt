/*
 * Property reference object for ScreenState.snackbarState. It is created once as INSTANCE, with
 * the getter's JVM signature naming the state type.
 */
package feature.topic.compose

import app.article.state.ScreenState
import kotlin.jvm.internal.PropertyReference1Impl

class SnackbarStateRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Throws if the receiver is not a ScreenState, and also if it is null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ScreenState).snackbarState
    }

    companion object {
        @JvmField
        val INSTANCE = SnackbarStateRef(
            ScreenState::class.java,
            "snackbarState",
            "getSnackbarState()Lcom/priraro/liskov/core/ui/state/LiskovSnackBarState;",
            0,
        )
    }
}
