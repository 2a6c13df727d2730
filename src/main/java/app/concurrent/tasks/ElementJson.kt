/*
 * Writes the element's value straight to the writer, with no surrounding object or key.
 */
package app.concurrent.tasks

import app.json.JsonObjectWriter
import app.json.JsonWritable
import app.support3.SupportUtils

/**
 * Element JSON model.
 */
class ElementJson(val element: Valued) : JsonWritable {

    override fun writeTo(writer: JsonObjectWriter) {
        SupportUtils.writeJsonValue(writer, element.value)
    }
}
