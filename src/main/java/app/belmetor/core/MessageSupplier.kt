package app.belmetor.core

import kotlin.jvm.internal.Lambda

/**
 * A zero-argument lambda returning a fixed message by index: 0 gives the features-parsing failure
 * text, and any other index an empty string.
 */
class MessageSupplier(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> "Failed to parse features"
            else -> ""
        }
    }

    companion object {
        @JvmField
        val parseFailure = MessageSupplier(0, 0)

        @JvmField
        val empty = MessageSupplier(0, 1)
    }
}
