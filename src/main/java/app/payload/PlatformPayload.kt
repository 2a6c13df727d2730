package app.payload

import app.json5.JsonEncoder
import app.json5.JsonWriter2

/**
 * Writes the platform, OS, OS version and locale as a JSON object.
 */
class PlatformPayload(
    private val platform: String,
    private val os: String,
    private val osVersion: String,
    private val locale: String
) : JsonWriter2 {

    override fun write(writer: JsonEncoder) {
        with(writer) {
            // All four fields are non-null strings, so these four keys are always present, in this
            // order.
            beginObject()
            name("platform").value(platform)
            name("os").value(os)
            name("os_version").value(osVersion)
            name("locale").value(locale)
            endObject()
        }
    }
}
