/*
 * Property reference to PlayerUiState's isBrasaLixHidden; get casts the receiver and returns that
 * boolean boxed.
 */
package app.home3

import app.player.ui.PlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

object IsBrasaLixHiddenProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "isBrasaLixHidden",
    "isBrasaLixHidden()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as PlayerUiState).isBrasaLixHidden
}
