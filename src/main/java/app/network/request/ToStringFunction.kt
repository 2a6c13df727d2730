package app.network.request

import java.util.UUID

/**
 * Supplies a new random identifier string on each call.
 */
internal object ToStringFunction : Function0<Any> {
    /**
     * Each call yields a new random UUID string, so values never repeat deliberately.
     */
    override fun invoke(): Any = UUID.randomUUID().toString()
}
