/*
 * Gives a reflective property reference to PlayerState.isBrasaLixHidden. get casts its
 * receiver to PlayerState and returns the Boolean boxed as Any?, so any other receiver throws
 * ClassCastException. INSTANCE is the shared reference, built with the JVM getter signature.
 */
package app.feed.compose

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class BrasaLixHiddenProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as PlayerState).isBrasaLixHidden

    companion object {
        @JvmField
        val INSTANCE = BrasaLixHiddenProperty(
            PlayerState::class.java,
            "isBrasaLixHidden",
            "isBrasaLixHidden()Z",
            0,
        )
    }
}
