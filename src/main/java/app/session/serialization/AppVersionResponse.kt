/*
 * Holds a version-check payload, made of a maximum version string and a list of update entries,
 * which AppVersionResponseSerializer reads and writes.
 */
package app.session.serialization

import app.serial.Serializer
import app.serial.WithSerializer
import app.serial.serializer
import plugin.PluginExceptions

@WithSerializer(AppVersionResponseSerializer::class)
data class AppVersionResponse(
    val maximumAndroidVersion: String,
    val updates: List<AppVersionUpdateResponse>
) {

    // Used by the serializer; fails unless both fields were read
    constructor(maximumAndroidVersion: String?, updates: List<AppVersionUpdateResponse>?, seenFields: Int) : this(
        maximumAndroidVersion.also {
            // Bits 1 and 2 mark elements 0 and 1. For example, seenFields 1 means updates was
            // never read, so the missing-field exception is raised.
            if (3 != (seenFields and 3)) {
                PluginExceptions.throwMissingFieldException(seenFields, 3, AppVersionResponseSerializer.descriptor)
            }
        }!!,
        updates!!
    )

    companion object {
        // Slots follow element indices. Slot 0 is null because the string element uses
        // StringSerializer directly, and slot 1 builds the list serializer on first use.
        @JvmField
        val lazySerializers: Array<Lazy<Serializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<AppVersionUpdateResponse>>() }
        )
    }
}
