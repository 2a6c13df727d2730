/*
 * Exposes VideoHomeUiState's snackBarState as a readable one-receiver property reference.
 */
package videohome

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [VideoHomeUiState.snackBarState]. */
object SnackBarStateProperty : PropertyReference1Impl(
    VideoHomeUiState::class.java,
    "snackBarState",
    "getSnackBarState()Lcom/priraro/liskov/core/ui/state/LiskovSnackBarState;",
    0,
) {
    /**
     * Yields null when no snackbar is showing, since snackBarState defaults to null.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoHomeUiState).snackBarState
}
