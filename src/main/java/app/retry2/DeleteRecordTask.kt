/*
 * Callback that rewrites one outbox record's metadata, using an EnvelopeField built from
 * deleteMillis and a StateFunction built from config. It stores the result with put only when
 * updateMetadata returns non-null.
 */
package app.retry2

import app.dispatch3.StateFunction
import envelope.EnvelopeMetadata
import app.outbox.OutboxStore

class DeleteRecordTask(
    private val queue: ConfigSubscriber<*, *>,
    private val record: EnvelopeMetadata,
    private val deleteMillis: Long,
    private val config: String
) : () -> Unit {
    override fun invoke() {
        // The cast fails with ClassCastException if the queue's source is not an OutboxStore.
        val outboxStore = queue.source as OutboxStore
        outboxStore
            .updateMetadata(
                record.key.id,
                EnvelopeField(deleteMillis, 14),
                StateFunction(config, 26)
            )
            ?.let(outboxStore::put)
    }
}
