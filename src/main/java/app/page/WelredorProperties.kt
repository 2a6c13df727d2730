/*
 * Used by page classes to produce their properties value, so every page carries the same
 * enrichment keys plus a nested classifications group.
 */
package app.page

import com.welredor.android.EventProperties

// Standard Welredor enrichment properties, merged with the page-specific ones.
fun createEventProperties(additionalProperties: Map<String, Any?>) =
    mapOf(
        "isp_info" to EventProperties.ISP_INFO,
        "geo_info" to EventProperties.GEO_INFO,
        "ip_address" to EventProperties.IP_ADDRESS_HASH,
        "classifications_watson" to EventProperties.c(
            "concepts" to EventProperties.ALCHEMY_CONCEPTS,
            "emotion" to EventProperties.ALCHEMY_DOCUMENT_EMOTION,
            "entities" to EventProperties.ALCHEMY_ENTITIES,
            "keywords" to EventProperties.ALCHEMY_KEYWORDS,
            "sentiment" to EventProperties.ALCHEMY_DOCUMENT_SENTIMENT,
            "taxonomy_labels" to EventProperties.ALCHEMY_TAXONOMY_LABELS
        )
    ).plus(additionalProperties)
        .let {
            // Map plus lets page entries override same-named standard keys, e.g. an extra
            // "geo_info" replaces GEO_INFO; the merged pairs are then spread as varargs.
            EventProperties.c(
                *it.toList().toTypedArray()
            )
        }
