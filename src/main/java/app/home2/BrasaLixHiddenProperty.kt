/*
 * Reads PlayerState.isBrasaLixHidden through a shared property reference object. INSTANCE
 * carries the boolean getter's JVM signature.
 */
package app.home2

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class BrasaLixHiddenProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not a PlayerState throws ClassCastException.
     */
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
