package app.buildqueue

import app.player.ui.PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The name and getter keep the is prefix, isBrasaLixHidden, with no get added. The signature
 * must match that.
 */
class BrasaLixHiddenReference(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(instance: Any): Any = (instance as PlayerState).isBrasaLixHidden
    companion object {
        val brasaLixHiddenProperty: BrasaLixHiddenReference =
            BrasaLixHiddenReference(PlayerState::class.java, "isBrasaLixHidden", "isBrasaLixHidden()Z", 0)
    }
}
