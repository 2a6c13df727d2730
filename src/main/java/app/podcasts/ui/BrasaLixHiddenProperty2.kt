/*
 * Returns isBrasaLixHidden from a receiver cast to PlayerState. The companion holds a single
 * shared instance, and its getter signature ends in Z because the JVM getter returns a boolean.
 */
package app.podcasts.ui

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class BrasaLixHiddenProperty2(
    receiver: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(receiver, name, signature, flags) {

    override fun get(receiver: Any?) =
        (receiver as PlayerState).isBrasaLixHidden

    companion object {
        val instance =
            BrasaLixHiddenProperty2(
                PlayerState::class.java,
                "isBrasaLixHidden",
                "isBrasaLixHidden()Z",
                0
            )
    }
}
