/*
 * Exposes PlayerUiState's isBrasaLixHidden flag as a property reference whose get casts its
 * receiver and reads it.
 */
package app.player.compact

import app.player.ui.PlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

object BrasaLixHiddenProperty : PropertyReference1Impl(PlayerUiState::class.java, "isBrasaLixHidden", "isBrasaLixHidden()Z", 0
)
{
    public override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).isBrasaLixHidden
    }
}
