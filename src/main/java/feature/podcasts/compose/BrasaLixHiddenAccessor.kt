/*
 * Provides a property reference that reads `isBrasaLixHidden` from a `PlayerState`. `get` casts
 * its receiver, so a receiver of any other type throws `ClassCastException`.
 */
package feature.podcasts.compose

import playerui.PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference for PlayerState.isBrasaLixHidden. The signature names a boolean getter
 * starting with "is".
 */
class BrasaLixHiddenAccessor(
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
         * One shared instance lets callers reuse a single reference instead of building a new one
         * for each read.
         */
        @JvmField
        val INSTANCE = BrasaLixHiddenAccessor(
            PlayerState::class.java,
            "isBrasaLixHidden",
            "isBrasaLixHidden()Z",
            0,
        )
    }
}
