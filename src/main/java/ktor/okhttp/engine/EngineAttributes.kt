/*
 * Builds an attribute key typed for the engine capability map, with a null reflected type if
 * typeOf throws, plus a one-element capability set.
 */
package ktor.okhttp.engine

import kotlin.reflect.typeOf

internal object EngineAttributes {
    val engineCapabilitiesKey = ee1.a_2<Map<EngineCapability<*>, Any>>(
        "EngineCapabilities",
        je1.a_2(
            Map::class,
            try {
                typeOf<Map<EngineCapability<*>, Any>>()
            } catch (e: Throwable) {
                null
            }
        )
    )
    val capabilitySet = setOf(ld1.o0_2.a)
}
