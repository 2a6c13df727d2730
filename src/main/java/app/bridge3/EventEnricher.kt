/*
 * Builds a copy of an event's properties in which placeholder values are swapped for data from two
 * optional sources, recursing into nested property sets and lists of them. Each entry becomes a
 * Maybe of a key-value pair. Entries whose source is empty or whose picked field is null are
 * dropped. The surviving pairs are collected into a new mutable map, which is emitted as a Single.
 */
package app.bridge3

import app.enrichment.EventContext
import app.provider2.ConfigProvider
import com.welredor.android.EventProperties
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.m

class EventEnricher(
  private val configProvider: ConfigProvider,
  private val enrichmentSourceProvider: EventContext
) : SegmentSinkMarker {

  /** Replaces enrichment placeholders in [properties] with values taken from the given sources. */
  fun enrich(
    properties: EventProperties,
    upstream: Maybe<EnrichmentResults>,
    fallbackSource: Maybe<AlchemyResult>
  ): Single<MutableMap<String, Any>> = m.fromIterable(properties.toMutableMap().entries)
      .flatMapMaybe {
        val key = it.key
        val value = it.value

        // The first matching branch wins: ISP, geo and hashed-IP placeholders read from upstream,
        // and the Alchemy placeholders read from fallbackSource. For example, a GEO_INFO entry
        // with an empty upstream emits no pair, so that key is missing from the result.
        when {
          value == EventProperties.ISP_INFO -> {
            upstream.flatMapKeyed(key) { it.isp }
          }
          value == EventProperties.GEO_INFO -> {
            upstream.flatMapKeyed(key) { it.geo }
          }
          value == EventProperties.IP_ADDRESS_HASH -> {
            upstream.flatMapKeyed(key) { it.hashedIp }
          }
          value == EventProperties.ALCHEMY_CONCEPTS -> {
            fallbackSource.flatMapKeyed(key) { it.concepts }
          }
          value == EventProperties.ALCHEMY_ENTITIES -> {
            fallbackSource.flatMapKeyed(key) { it.entities }
          }
          value == EventProperties.ALCHEMY_KEYWORDS -> {
            fallbackSource.flatMapKeyed(key) { it.keywords }
          }
          value == EventProperties.ALCHEMY_TAXONOMY -> {
            fallbackSource.flatMapKeyed(key) { it.categories }
          }
          value == EventProperties.ALCHEMY_DOCUMENT_EMOTION -> {
            fallbackSource.flatMapKeyed(key) { it.emotionBuckets }
          }
          value == EventProperties.ALCHEMY_DOCUMENT_SENTIMENT -> {
            fallbackSource.flatMapKeyed(key) { it.sentimentBucket }
          }
          value == EventProperties.ALCHEMY_TAXONOMY_LABELS -> {
            fallbackSource.flatMapKeyed(key) { it.legacyCategoryLabels }
          }
          value == EventProperties.ALCHEMY_ENTITY_NAMES -> {
            fallbackSource.flatMapKeyed(key) { it.entityNames }
          }
          // A nested property set is enriched with the same two sources and stays under its key
          // even when the nested map comes out empty.
          value is EventProperties -> {
            enrich(value, upstream, fallbackSource)
                .map { key to it }
                .toMaybe()
          }
          // Every element is cast to EventProperties, so a list holding anything else fails the
          // whole Single with a ClassCastException. An empty list yields an empty list under the
          // key.
          value is List<*> -> {
            m.fromIterable(value)
                .flatMapSingle { v -> enrich(v as EventProperties, upstream, fallbackSource) }
                .toList()
                .map { key to it }
                .toMaybe()
          }
          else -> Maybe.just(key to value)
        }
      }
      .collectInto(mutableMapOf<String, Any>()) { acc, (key, value) ->
        acc[key] = value
      }

  /** Emits [key] paired with the value [func] picks from the source, or nothing when that value is missing. */
  private fun <T : Any, R : Any> Maybe<T>.flatMapKeyed(
    key: String,
    func: (T) -> R?
  ): Maybe<Pair<String, R>> =
    flatMap {
      // A null pick becomes an empty Maybe rather than an error, which is how a missing field
      // drops its key from the enriched map.
      val result = func(it)

      if (result == null) {
        Maybe.empty()
      } else {
        Maybe.just(key to result)
      }
    }
}
