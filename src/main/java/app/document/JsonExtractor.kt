/*
 * Converts a JsonValue into a parsed model or a string, with the constructor index choosing the
 * conversion, and the companion holds one shared instance per index. As a Function1, an instance
 * can be stored and later applied to each JSON item, as BackgroundBorder does when wrapping items
 * in CollectionHolder.
 */
package app.document

import app.airship2.AppUtils
import com.urbanairship.json.JsonValue
import app.model.ListParser
import app.model.ValueParser
import app.util12.MiscUtils

// The index selects which conversion of a JSON value this function performs.
class JsonExtractor(private val index: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Indices 0 to 2 call requireMap, so non-map input throws; index 3 and the default branch
        // use optMap, which does not reject non-map input here.
        when (index) {
            0 -> {
                val value = p1 as JsonValue
                return ValueParser.fromJson(value.requireMap())
            }
            1 -> {
                val map = (p1 as JsonValue).requireMap()
                return AppUtils.parseShapeStyle(map)
            }
            2 -> {
                val value = p1 as JsonValue
                return ListParser.fromJson(value.requireMap())
            }
            3 -> {
                val map = (p1 as JsonValue).optMap()
                return app.insets2.AppUtils.parseIconSpec(map)
            }
            // Indices 4 and 5 behave identically, both returning the value's optString.
            4 -> {
                val map = p1 as JsonValue
                return map.optString()
            }
            5 -> {
                val mapAlt = p1 as JsonValue
                return mapAlt.optString()
            }
            else -> {
                val map = p1 as JsonValue
                return MiscUtils.parseFloatingIcon(map.optMap())
            }
        }
    }

    companion object {
        @JvmField
        val BY_ROOT_VALUE: JsonExtractor = JsonExtractor(0)

        @JvmField
        val BY_ROOT_MAP: JsonExtractor = JsonExtractor(1)
        @JvmField
        val BY_ROOT_LIST: JsonExtractor = JsonExtractor(2)
        @JvmField
        val BY_OPT_MAP: JsonExtractor = JsonExtractor(3)
        @JvmField
        val RAW_VALUE: JsonExtractor = JsonExtractor(4)
        @JvmField
        val RAW_VALUE_COPY: JsonExtractor = JsonExtractor(5)
        @JvmField
        val BY_OPT_MAP_ALT: JsonExtractor = JsonExtractor(6)
    }
}
