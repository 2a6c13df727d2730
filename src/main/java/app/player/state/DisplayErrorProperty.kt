/*
 * Property reference to PlayerUiState.displayError with its name and getter signature; get casts
 * the receiver, so any other type throws ClassCastException.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object DisplayErrorProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "displayError",
    "getDisplayError()Lcom/priraro/liskov/core/common/error/DisplayError;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).displayError
    }
}
