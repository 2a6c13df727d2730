/*
 * Singleton property reference reading displayError off a PlayerUiState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object DisplayErrorRef : PropertyReference1Impl(
    PlayerUiState::class.java,
    "displayError",
    "getDisplayError()Lcom/priraro/liskov/core/common/error/DisplayError;",
    0,
) {
    /**
     * A null or foreign receiver makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as PlayerUiState).displayError
}
