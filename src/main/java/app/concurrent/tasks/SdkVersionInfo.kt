/*
 * Serializes the SDK version as a one-key JSON object whose sole field is sdk_version.
 */
package app.concurrent.tasks

import app.json.JsonObjectWriter
import app.json.JsonWritable

/**
 * SDK version information model.
 */
class SdkVersionInfo(val sdkVersion: String) : JsonWritable {

    override fun writeTo(writer: JsonObjectWriter) {
        writer.beginObject()
        writer.name("sdk_version")
        writer.value(sdkVersion)
        writer.endObject()
    }
}
