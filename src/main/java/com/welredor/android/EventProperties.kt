package com.welredor.android

import java.time.format.DateTimeFormatter

/**
 * The properties of one tracked event: names made of [A-Za-z0-9_] mapped to booleans, numbers,
 * strings, lists or nested EventProperties. The enrichment constants are placeholders that the
 * server replaces with what it knows of the request (its ISP, place, hashed address, and the
 * classifications of the page's text). Written from the SDK's callers in the tree.
 */
class EventProperties(val map: Map<String, Any?>) {

    constructor() : this(emptyMap())

    fun toBuilder(): Builder = Builder(LinkedHashMap(map))

    override fun equals(other: Any?): Boolean = other is EventProperties && map == other.map

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = "EventProperties(map=$map)"

    class Builder(private val values: MutableMap<String, Any?> = LinkedHashMap()) {

        /** Sets one property; a later value under the same name replaces the earlier one. */
        fun with(name: String, value: Any?): Builder {
            checkName(name)
            values[name] = value
            return this
        }

        fun build(): EventProperties = EventProperties(LinkedHashMap(values))
    }

    companion object {
        const val ISP_INFO = "\$ip_isp_info"
        const val GEO_INFO = "\$ip_geo_info"
        const val IP_ADDRESS_HASH = "\$ip_address_hash"
        const val ALCHEMY_CONCEPTS = "\$alchemy_concepts"
        const val ALCHEMY_DOCUMENT_EMOTION = "\$alchemy_document_emotion"
        const val ALCHEMY_DOCUMENT_SENTIMENT = "\$alchemy_document_sentiment"
        const val ALCHEMY_ENTITIES = "\$alchemy_entities"
        const val ALCHEMY_ENTITY_NAMES = "\$alchemy_entity_names"
        const val ALCHEMY_KEYWORDS = "\$alchemy_keywords"
        const val ALCHEMY_TAXONOMY = "\$alchemy_taxonomy"
        const val ALCHEMY_TAXONOMY_LABELS = "\$alchemy_taxonomy_labels"

        @JvmField
        val PROPERTY_NAME_FORMAT = Regex("[A-Za-z0-9_]+")

        /** The form of the local_time property that trackers add to each event. */
        @JvmField
        val LOCAL_TIME_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        /** Builds properties from pairs; pairs with a null value are left out. */
        @JvmStatic
        fun from(vararg pairs: Pair<String, Any?>): EventProperties {
            val builder = Builder()
            for ((name, value) in pairs) {
                if (value != null) builder.with(name, value)
            }
            return builder.build()
        }

        /** Same as [from]; the callers name it both ways. */
        @JvmStatic
        fun b(vararg pairs: Pair<String, Any?>): EventProperties = from(*pairs)

        @JvmStatic
        fun c(vararg pairs: Pair<String, Any?>): EventProperties = from(*pairs)

        /**
         * Merges properties in order, a later one winning on the same name; null entries are
         * skipped, and null comes back when all are null.
         */
        @JvmStatic
        fun e(vararg properties: EventProperties?): EventProperties? =
            properties.filterNotNull().fold(null as EventProperties?) { merged, next ->
                EventProperties((merged?.map ?: emptyMap()) + next.map)
            }

        private fun checkName(name: String) {
            require(PROPERTY_NAME_FORMAT.matches(name)) {
                "Invalid property name \"$name\": must contain only the characters [A-Za-z0-9_]"
            }
        }
    }
}
