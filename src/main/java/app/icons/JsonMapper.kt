/*
 * Turns one JSON value into a model object, and the constructor's kind chooses which parser runs.
 * The companion holds one shared single-argument instance per kind, so callers pass a mapper
 * instead of calling a parser.
 */
package app.icons

import display.IconDisplayParser
import com.urbanairship.json.JsonValue
import kotlin.jvm.internal.Lambda
import app.icons.IconEntry
import model.IconGroup
import shape.ShapeStyleParser
import start.IconStartParser

class JsonMapper(arity: Int, @JvmField val kind: Int) :
    Lambda<Any?>(arity), (JsonValue) -> Any? {
    override fun invoke(json: JsonValue): Any? {
        // Kinds 0 to 5 each have their own branch, and any other value, including 6 from
        // optCodeMapper, falls to the display parser.
        when (this.kind) {
            0 -> return IconEntry.fromJson(json.requireMap())
            1 -> return ShapeStyleParser.parseShapeStyle(json.requireMap())
            2 -> return IconGroup.fromJson(json.requireMap())
            // Kind 3 and the fallback read the map with optMap, while kinds 0 to 2 use requireMap.
            3 -> return IconStartParser.parseIconStart(json.optMap())
            4 -> return json.unwrap()
            5 -> return json.unwrap()
            else -> {
                return IconDisplayParser.parseIconDisplay(json.optMap())
            }
        }
    }

    companion object {
        @JvmField
        val firstMapper = JsonMapper(1, 0)

        @JvmField
        val mapMapper = JsonMapper(1, 1)

        @JvmField
        val wrapMapper = JsonMapper(1, 2)

        @JvmField
        val optMapMapper = JsonMapper(1, 3)

        @JvmField
        val rawMapper = JsonMapper(1, 4)

        @JvmField
        val valueMapper = JsonMapper(1, 5)

        @JvmField
        val optCodeMapper = JsonMapper(1, 6)
    }
}
