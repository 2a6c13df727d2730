package app.payload

import app.json5.JsonEncoder
import app.json5.JsonWriter2

/**
 * Writes the SDK version as a JSON object.
 */
class SdkPayload(private val sdkVersion: String) : JsonWriter2 {

    override fun write(writer: JsonEncoder) {
        with(writer) {
            // Always an object with the single key "sdk_version".
            beginObject()
            name("sdk_version").value(sdkVersion)
            endObject()
        }
    }
}
