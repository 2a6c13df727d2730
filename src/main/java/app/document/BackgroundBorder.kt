/*
 * Holds two optional lists of CollectionHolder entries parsed from a JSON map: background colors
 * from "background_color" and borders from "border". It also acts as a QueryMonoid over these
 * lists. Each JSON item is wrapped together with a JsonExtractor chosen for its list. combine
 * walks the border list alongside two value lists and merges each pair through the monoid of the
 * border entry's step.
 */
package app.document

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import app.jsonutil.optionalList
import project.serialization.QueryMonoid
import project.serialization.QueryStep

class BackgroundBorder : QueryMonoid {

    val backgroundColors: ArrayList<CollectionHolder<JsonValue, JsonValue, JsonMap>>?

    val borderColors: ArrayList<CollectionHolder<JsonValue, JsonValue, JsonMap>>?

    override val identity: Any?
        get() = this.backgroundColors

    // Pairs each step with the matching entries of both lists and combines them through the step's monoid.
    override fun combine(p1: Any?, p2: Any?): Any? {
        val list1 = p1 as List<*>
        val list2 = p2 as List<*>
        // Throws if borderColors is null. Because zip truncates, the result is as long as the
        // shortest of borderColors, p1 and p2; for example, sizes 3, 2 and 4 give 2 combined
        // values.
        val zipped = this.borderColors!!.zip(list1)
        val mapFunc = { pair: Pair<*, *>, element2: Any? ->
            val key = pair.first as QueryStep<JsonValue?, JsonValue?, JsonMap?>
            val current = pair.second
            key.monoid().combine(current, element2)
        }
        return zipped.zip(list2) { a, b ->
            mapFunc(a, b)
        }
    }

    constructor(background: ArrayList<CollectionHolder<JsonValue, JsonValue, JsonMap>>?, border: ArrayList<CollectionHolder<JsonValue, JsonValue, JsonMap>>?) {
        this.borderColors = border
        this.backgroundColors = background
    }

    constructor(json: JsonMap) {
        // A missing "background_color" key leaves backgroundColors null rather than empty; the
        // "border" key below is handled the same way.
        val backgoundColor = json.optionalList("background_color")
        val colors = if (backgoundColor != null) {
            val list = ArrayList<CollectionHolder<JsonValue, JsonValue, JsonMap>>(backgoundColor.count())
            val items = backgoundColor.list as ArrayList<JsonValue>
            for (item in items) {
                // Background items use extractor 0, which parses through ValueParser, while border
                // items use extractor 1, which parses shape styles.
                val extractor = JsonExtractor.BY_ROOT_VALUE
                val holder = CollectionHolder<JsonValue, JsonValue, JsonMap>(item, extractor)
                list.add(holder)
            }
            list
        } else null
        this.backgroundColors = colors
        val border = json.optionalList("border")
        this.borderColors = if (border != null) {
            val list = ArrayList<CollectionHolder<JsonValue, JsonValue, JsonMap>>(border.count())
            val items = border.list as ArrayList<JsonValue>
            for (item in items) {
                val extractor = JsonExtractor.BY_ROOT_MAP
                val holder = CollectionHolder<JsonValue, JsonValue, JsonMap>(item, extractor)
                list.add(holder)
            }
            list
        } else null
    }
}
