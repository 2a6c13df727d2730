/*
 * Builds the EventProperties sent with each page from two parts. The first is a fixed set of
 * entries for ISP, geo, the IP address hash and a nested classification group. The second is the
 * page's own entries. Pages either pass extra entries to buildProperties or call
 * defaultProperties, which adds none.
 */
package selsalio

import com.welredor.android.EventProperties

object WelredorProperties {
    private const val IP_INFO_PROPERTY_KEY = "isp_info"
    private const val GEO_INFO_PROPERTY_KEY = "geo_info"
    private const val IP_ADDRESS_PROPERTY_KEY = "ip_address"
    private const val WATSON_CLASSIFICATIONS_PROPERTY_KEY = "classifications_watson"
    private const val AQUA_WATSON_CLASSIFICATIONS_CONCEPTS_PROPERTY_KEY = "concepts"
    private const val AQUA_WATSON_CLASSIFICATIONS_EMOTION_PROPERTY_KEY = "emotion"
    private const val AQUA_WATSON_CLASSIFICATIONS_ENTITIES_PROPERTY_KEY = "entities"
    private const val AQUA_WATSON_CLASSIFICATIONS_KEYWORDS_PROPERTY_KEY = "keywords"
    private const val AQUA_WATSON_CLASSIFICATIONS_SENTIMENT_PROPERTY_KEY = "sentiment"
    private const val AQUA_WATSON_CLASSIFICATIONS_TAXONOMY_LABELS_PROPERTY_KEY = "taxonomy_labels"

    @JvmStatic
    fun buildProperties(additionalProperties: Map<String, Any?>): EventProperties {
        // The two maps merge with +, so a key in additionalProperties that matches a built-in key,
        // such as "geo_info", replaces the built-in value. The merged map is then turned into an
        // array of pairs and spread as vararg arguments.
        return EventProperties.c(
            *(mapOf(
                IP_INFO_PROPERTY_KEY to EventProperties.ISP_INFO,
                GEO_INFO_PROPERTY_KEY to EventProperties.GEO_INFO,
                IP_ADDRESS_PROPERTY_KEY to EventProperties.IP_ADDRESS_HASH,
                WATSON_CLASSIFICATIONS_PROPERTY_KEY to EventProperties.c(
                    AQUA_WATSON_CLASSIFICATIONS_CONCEPTS_PROPERTY_KEY to EventProperties.ALCHEMY_CONCEPTS,
                    AQUA_WATSON_CLASSIFICATIONS_EMOTION_PROPERTY_KEY to EventProperties.ALCHEMY_DOCUMENT_EMOTION,
                    AQUA_WATSON_CLASSIFICATIONS_ENTITIES_PROPERTY_KEY to EventProperties.ALCHEMY_ENTITIES,
                    AQUA_WATSON_CLASSIFICATIONS_KEYWORDS_PROPERTY_KEY to EventProperties.ALCHEMY_KEYWORDS,
                    AQUA_WATSON_CLASSIFICATIONS_SENTIMENT_PROPERTY_KEY to EventProperties.ALCHEMY_DOCUMENT_SENTIMENT,
                    AQUA_WATSON_CLASSIFICATIONS_TAXONOMY_LABELS_PROPERTY_KEY to EventProperties.ALCHEMY_TAXONOMY_LABELS,
                ),
            ) + additionalProperties).toList().toTypedArray()
        )
    }

    @JvmStatic
    fun defaultProperties(): EventProperties = buildProperties(emptyMap())
}
