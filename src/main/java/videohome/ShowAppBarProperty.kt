/*
 * Exposes VideoHomeUiState's showAppBar flag as a readable one-receiver property reference.
 */
package videohome

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [VideoHomeUiState.showAppBar]. */
object ShowAppBarProperty : PropertyReference1Impl(
    VideoHomeUiState::class.java,
    "showAppBar",
    "getShowAppBar()Z",
    0,
) {
    /**
     * Throws ClassCastException unless the receiver is a VideoHomeUiState.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoHomeUiState).showAppBar
}
