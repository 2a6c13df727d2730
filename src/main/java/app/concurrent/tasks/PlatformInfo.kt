/*
 * Serializes the platform, OS, OS version and locale as one flat JSON object with four string
 * fields.
 */
package app.concurrent.tasks

import app.json.JsonObjectWriter
import app.json.JsonWritable

/**
 * Platform information model.
 */
class PlatformInfo(
    val platform: String,
    val os: String,
    val osVersion: String,
    val locale: String
) : JsonWritable {

    /**
     * The fields are written in a fixed order, and osVersion appears under the key os_version.
     */
    override fun writeTo(writer: JsonObjectWriter) {
        writer.beginObject()
        writer.name("platform")
        writer.value(platform)
        writer.name("os")
        writer.value(os)
        writer.name("os_version")
        writer.value(osVersion)
        writer.name("locale")
        writer.value(locale)
        writer.endObject()
    }
}
