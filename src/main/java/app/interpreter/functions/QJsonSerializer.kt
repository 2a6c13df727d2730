/*
 * Converts a JSON tree into ChapterBodyItemsKt items in one direction only. deserialize reads a
 * generic JsonElement through the element serializer, then fromJson maps it recursively, while
 * serialize always throws. Primitives split into strings, null, booleans, decimals and integers,
 * and arrays and objects recurse into their children.
 */
package app.interpreter.functions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object QJsonSerializer : KSerializer<ChapterBodyItemsKt> {
    private val jsonSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = jsonSerializer.descriptor

    fun fromJson(element: JsonElement): ChapterBodyItemsKt {
        return if (element is JsonPrimitive) {
            val content = element.content
            // The string check comes first, so a quoted "true" or "1.5" stays a QString and never
            // reaches the boolean or number branches.
            if (element.isString) {
                return QString(content)
            } else if (element is JsonNull) {
                return AggregateMetrics
            } else if (content.equals("true", ignoreCase = true) || content.equals("false", ignoreCase = true)) {
                return QBoolean(content.toBooleanStrict())
            } else if (content.contains('.')) {
                return ArticleFragment(content.toDouble())
            } else {
                return ConvivaConnector(content.toLong())
            }
        } else if (element is JsonArray) {
            return QArray(ArrayList(element.map { fromJson(it) }))
        } else if (element is JsonObject) {
            // Key r wins, so an object that also has c and i is still read as a FunctionRef.
            if (element.containsKey("r")) {
                val r = element.getValue("r").jsonPrimitive.content
                return FunctionRef(r)
            } else if (element.containsKey("c") && element.containsKey("i")) {
                val c = element.getValue("c").jsonPrimitive.content
                // Parameters keep the order of the i array; any other object shape is rejected
                // with IllegalArgumentException.
                val i = element["i"]!!.jsonArray
                val params = i.map { fromJson(it) }
                return FunctionCall(c, ArrayList(params))
            } else {
                throw IllegalArgumentException("Cannot deserialize: $element")
            }
        } else {
            throw IllegalArgumentException("Cannot deserialize: $element")
        }
    }

    override fun deserialize(decoder: Decoder): ChapterBodyItemsKt {
        return fromJson(decoder.decodeSerializableValue(jsonSerializer))
    }

    override fun serialize(encoder: Encoder, value: ChapterBodyItemsKt) {
        throw IllegalStateException("Attempt to serialize QJson to JSON")
    }
}
