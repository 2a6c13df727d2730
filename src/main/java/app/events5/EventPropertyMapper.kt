/*
 * Does the per-entry work of EnrichmentProcessor.enrichProperties. Marker values are swapped for a
 * field of the source or upstream stream, nested property sets and lists of them are enriched
 * recursively, and any other value passes through unchanged. Each branch returns a Maybe of a
 * key/value pair, or of a whole map for kind 0, so the caller can flatten the results of all
 * entries into one map.
 */
package app.events5

import com.welredor.android.EventProperties
import io.reactivex.Maybe

/**
 * Enriches event properties. Kind 0 enriches a whole [EventProperties]; any other kind
 * maps one property entry to a key/value pair, resolving enrichment markers from
 * [source] or [upstream].
 */
class EventPropertyMapper(
    private val enrichment: EnrichmentProcessor,
    private val source: Maybe<ConsentData>,
    private val upstream: Maybe<AlchemyData>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as EventProperties

                // Kind 0 turns the Single map into a Maybe so it fits the same return shape as the
                // entry branch.
                return enrichment.enrichProperties(
                    value,
                    source,
                    upstream,
                ).toMaybe()
            }

            else -> {
                // Kinds other than 0 need a Map.Entry argument; any other argument makes the cast
                // throw.
                val (propertyName, propertyValue) = value as Map.Entry<String, Any?>

                // propertyValue is compared with each marker by equality. The first three markers
                // read from source and the rest read from upstream.
                return when (propertyValue) {
                    // Example: {"geo": GEO_INFO, "n": 5} with source emitting data whose geoInfo
                    // is G gives {"geo": G, "n": 5}; if geoInfo is null or source is empty, the
                    // result is {"n": 5}.
                    EventProperties.ISP_INFO ->
                        EnrichmentProcessor.enrichWith(propertyName, source) {
                            it?.ispInfo
                        }

                    EventProperties.GEO_INFO ->
                        EnrichmentProcessor.enrichWith(propertyName, source) {
                            it?.geoInfo
                        }

                    EventProperties.IP_ADDRESS_HASH ->
                        EnrichmentProcessor.enrichWith(propertyName, source) {
                            it?.ipAddressHash
                        }

                    EventProperties.ALCHEMY_CONCEPTS ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyConcepts
                        }

                    EventProperties.ALCHEMY_ENTITIES ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyEntities
                        }

                    EventProperties.ALCHEMY_KEYWORDS ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyKeywords
                        }

                    EventProperties.ALCHEMY_TAXONOMY ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyTaxonomy
                        }

                    EventProperties.ALCHEMY_DOCUMENT_EMOTION ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyDocumentEmotion
                        }

                    EventProperties.ALCHEMY_DOCUMENT_SENTIMENT ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyDocumentSentiment
                        }

                    EventProperties.ALCHEMY_TAXONOMY_LABELS ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyTaxonomyLabels
                        }

                    EventProperties.ALCHEMY_ENTITY_NAMES ->
                        EnrichmentProcessor.enrichWith(propertyName, upstream) {
                            it?.alchemyEntityNames
                        }

                    else -> {
                        // Nested properties are enriched with the same source and upstream, so the
                        // recursion goes as deep as the nesting does.
                        if (propertyValue is EventProperties) {
                            enrichment.enrichProperties(
                                propertyValue,
                                source,
                                upstream,
                            ).map { propertyName to it }
                                .toMaybe()
                        } else if (propertyValue is List<*>) {
                            // Each element must be an EventProperties; any other element makes the
                            // cast throw inside flatMapSingle, and the stream then fails. The
                            // result order can differ from the list order when enrichments
                            // complete asynchronously.
                            io.reactivex.m.fromIterable(propertyValue)
                                .flatMapSingle {
                                    enrichment.enrichProperties(it as EventProperties, source, upstream)
                                }.toList()
                                .map { propertyName to it }
                                .toMaybe()
                        } else {
                            // A null propertyValue is still kept, because the pair itself is
                            // non-null.
                            Maybe.just(propertyName to propertyValue)
                        }
                    }
                }
            }
        }
    }
}
