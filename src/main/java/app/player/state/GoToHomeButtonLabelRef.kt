/*
 * Singleton property reference reading goToHomeButtonLabel off a PlayerState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object GoToHomeButtonLabelRef : PropertyReference1Impl(
    PlayerState::class.java,
    "goToHomeButtonLabel",
    "getGoToHomeButtonLabel()Ljava/lang/String;",
    0,
) {
    /**
     * Any receiver that is not a PlayerState fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as PlayerState).goToHomeButtonLabel
}
