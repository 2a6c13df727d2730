/*
 * Supplies a property reference that reads isBrasaLixHidden from a PlayerState; the shared
 * INSTANCE names the getter isBrasaLixHidden rather than a get-prefixed one.
 */
package app.explore.compose

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class BrasaLixHiddenProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The result comes back boxed as Any?, and a receiver that is not a PlayerState throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).isBrasaLixHidden
    }

    companion object {
        @JvmField
        val INSTANCE = BrasaLixHiddenProperty(
            PlayerState::class.java,
            "isBrasaLixHidden",
            "isBrasaLixHidden()Z",
            0
        )
    }
}
