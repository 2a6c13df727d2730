/*
 * Engine keys held in a companion: an attribute key for a mutable capability-to-value map, and a
 * one-entry default capability set.
 */
package app.client

import app.http5.AttributeKey
import app.plugins.AiIconPreviewProvider

abstract class EngineAttributes {
    companion object {
        public val engineCapabilitiesKey: AttributeKey<MutableMap<Capability<*>, Any>> =
            AttributeKey<MutableMap<Capability<*>, Any>>("EngineCapabilities")
        internal val defaultCapabilities: Set<AiIconPreviewProvider> =
            setOf(AiIconPreviewProvider)
    }
}
