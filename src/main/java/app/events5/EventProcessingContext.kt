/*
 * Bundles the logger, the source of processed event batches and the event store for the handlers
 * that share them.
 */
package app.events5

import events4.EventEntity
import io.reactivex.m
import welredor.log.Logger2
import storage.EventStoreBase

internal class EventProcessingContext(
    val logger: Logger2,
    val processedEventSource: m<List<EventEntity?>>,
    val eventDao: EventStoreBase
)
