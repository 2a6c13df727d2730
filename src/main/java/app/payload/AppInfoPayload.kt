package app.payload

import app.json5.JsonEncoder
import app.json5.JsonWriter2

/**
 * Writes the application token, app version, app variant and bundle id as a JSON object.
 */
class AppInfoPayload(
    private val token: String,
    private val appVersion: String,
    private val appVariant: String?,
    private val bundleId: String) :
    JsonWriter2 {
    override fun write(writer: JsonEncoder) {
        with(writer) {
            // Each name() call needs exactly one value after it, before the next name() or
            // endObject(); keys are written in this order.
            beginObject()
            name("application_token").value(token)
            name("app_version").value(appVersion)
            // appVariant may be null, so this is the only field here that can be written without a
            // string.
            name("app_variant").value(appVariant)
            name("bundle_id").value(bundleId)
            endObject()
        }
    }
}
