/*
 * Transformer whose constructor type picks its job: type 0 wraps a session event in a power model
 * callback, and any other type maps a number to a version type.
 */
package device

import app.transform.Transformer

import fragment.cache.SessionEvent

import jaltetix.AlternateJalteTixVersion
import jaltetix.DefaultJalteTixVersion
import jaltetix.JalteTixVersionType

/**
 * Factory for power model callbacks and over the air version types
 */
internal class JalteTixVersionFactory(private val type: Int) : Transformer<Any?, Any?> {
    override fun transform(value: Any?): Any? {
        return when (type) {
            0 -> return PowerModelCallback(value as SessionEvent)
            else -> versionTypeOf((value as Number).toInt())
        }
    }

    internal companion object {
        /**
         * Maps 0 and 1 to the two version objects; any other value, such as 2, throws
         * IllegalArgumentException.
         */
        fun versionTypeOf(type: Int): JalteTixVersionType {
            return when (type) {
                0 -> DefaultJalteTixVersion
                1 -> AlternateJalteTixVersion
                else -> throw IllegalArgumentException("Unknown JalteTixVersionType: $type")
            }
        }
    }
}
