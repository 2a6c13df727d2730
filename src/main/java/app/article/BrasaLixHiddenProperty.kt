package app.article

import app.player.ui.PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class BrasaLixHiddenProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).isBrasaLixHidden
    }

    companion object {
        /**
         * A Boolean property named with "is" keeps that name as its getter, so the signature is
         * isBrasaLixHidden()Z.
         */
        @JvmField
        val INSTANCE = BrasaLixHiddenProperty(
            PlayerState::class.java,
            "isBrasaLixHidden",
            "isBrasaLixHidden()Z",
            0,
        )
    }
}
