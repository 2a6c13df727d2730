/*
 * Replaces marker values in event properties with fields taken from the ConsentData and
 * AlchemyData streams, as reactive streams. enrichProperties sends each property entry through an
 * EventPropertyMapper, which calls back into enrichProperties for nested properties and into
 * enrichWith for marker values.
 */
package app.events5

import app.event4.TelemetryHub
import com.welredor.android.EventProperties
import io.reactivex.Maybe
import io.reactivex.Single

class EnrichmentProcessor(
    private val configProvider: ConfigProvider,
    private val enrichmentSourceProvider: TelemetryHub,
) : SegmentListener {
    fun enrichProperties(
        properties: EventProperties,
        source: Maybe<ConsentData>,
        upstream: Maybe<AlchemyData>,
    ): Single<MutableMap<String, Any?>> {
        val mapper = EventPropertyMapper(this, source, upstream, 1)
        // Entries whose mapper completes empty are left out of the collected map, so a marker with
        // no data drops its key instead of storing null.
        return io.reactivex.m.fromIterable(properties.toMutableMap().entries)
            .flatMapMaybe { mapper(it) as Maybe<Pair<String, Any?>> }
            .collectInto(mutableMapOf<String, Any?>()) { map, (k, v) -> map[k] = v }
    }

    companion object {
        /** Pairs [key] with the value [function] picks from [upstream]; completes empty when it is null. */
        fun <T : Any> enrichWith(
            key: String,
            upstream: Maybe<T>,
            function: (T?) -> Any?,
        ): Maybe<Pair<String, Any?>> =
            KeyedResultMapper(function as (Any?) -> Any?, key, 0).let { mapper ->
                upstream
                    .flatMap { mapper(it) as Maybe<Pair<String, Any?>> }
            }
    }
}
