/*
 * Singleton property reference reading goToHomeButtonLabel off a PlayerUiState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object GoToHomeButtonLabelRef : PropertyReference1Impl(
    PlayerUiState::class.java,
    "goToHomeButtonLabel",
    "getGoToHomeButtonLabel()Ljava/lang/String;",
    0,
) {
    /**
     * Any receiver that is not a PlayerUiState fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as PlayerUiState).goToHomeButtonLabel
}
