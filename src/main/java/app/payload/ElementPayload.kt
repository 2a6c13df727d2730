package app.payload

import app.json5.JsonEncoder
import app.json5.JsonWriter2
import app.media2.MediaUtils

/**
 * Writes the element's value directly as a JSON value.
 */
class ElementPayload(val element: AirshipDebugState) : JsonWriter2 {
  override fun write(writer: JsonEncoder) {
    // No object wrapper: the element's value is written as it is.
    MediaUtils.writeJsonValue(writer, element.value)
  }
}
