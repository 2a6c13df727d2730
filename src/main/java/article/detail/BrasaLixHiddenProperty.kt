/*
 * Property reference for PlayerState.isBrasaLixHidden that returns the boolean as Any?; other
 * receiver types fail the cast.
 */
package article.detail

import kotlin.jvm.internal.PropertyReference1Impl
import app.player.ui.PlayerUiState as PlayerState

object BrasaLixHiddenProperty : PropertyReference1Impl(
    PlayerState::class.java,
    "isBrasaLixHidden",
    "isBrasaLixHidden()Z",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as PlayerState).isBrasaLixHidden
}
