/*
 * Callback whose invoke picks a branch from modeMask. Modes 0 and 1 rewrite one outbox record's
 * metadata with a time value and store it back with put. The file mode resolves a handler's file,
 * creates it if missing, and applies a combined file operation that carries the payload. The
 * fields are typed Any, so each branch's casts hold only for the pairing that the matching
 * constructor sets up.
 */
package app.retry2

import app.clock.ClockUtils
import envelope.EnvelopeMetadata
import app.envelope.StorageDefaults
import app.error2.FileUtils
import app.logstore.FileOperation
import app.logstore.LogFileOperation
import app.outbox.OutboxStore
import com.google.android.gms.internal.ads.h1
import org.json.JSONObject

class DispatchLambda private constructor(
    private val metadata: Any,
    private val transaction: Any,
    private val value: Long,
    private val modeMask: Int
) : () -> Unit {
    /**
     * The mode value picks the branch: 0 stores millis as given, and 1 stores it as an offset from
     * the dispatcher's elapsed clock.
     */
    constructor(queue: ConfigSubscriber<*, *>, record: EnvelopeMetadata, millis: Long, mode: Int) : this(
        metadata = queue,
        transaction = record,
        value = millis,
        modeMask = mode
    )

    /**
     * Fixes modeMask to 2 so that invoke takes the file branch, with the timestamp in value and
     * the payload in transaction.
     */
    constructor(cache: CacheHandler, timestampMillis: Long, payload: JSONObject) : this(
        cache,
        payload,
        timestampMillis,
        2
    )

    override fun invoke() {
        when (modeMask) {
            0 -> {
                val queue = metadata as ConfigSubscriber<*, *>
                val outboxStore = queue.source as OutboxStore
                val record = transaction as EnvelopeMetadata
                outboxStore
                    .updateMetadata(
                        record.key.id,
                        EnvelopeField(value, 17),
                        StorageDefaults.defaultSpec
                    )
                    ?.let(outboxStore::put)
            }

            1 -> {
                val queue = metadata as ConfigSubscriber<*, *>
                val outboxStore = queue.source as OutboxStore
                val record = transaction as EnvelopeMetadata
                outboxStore.updateMetadata(
                    record.key.id,
                    EnvelopeField(ClockUtils.elapsedMillis(queue.dispatcher as h1) + value, 16),
            StorageDefaults.defaultSpec
                )?.let(
                    outboxStore::put
                )
            }

            else -> {
                val file =
                    metadata as CacheHandler
                val payload = transaction as JSONObject
                // Resolves the file once and caches it on the handler, so later calls skip
                // selector.file().
                val cache =
                    file.file ?: file.selector.file().also { file.file = it }
                // When no file can be resolved, nothing is written.
                if (cache != null) {
                    // takeIf yields null only when the file does not exist, which triggers its
                    // creation, and an existing file is left as it is.
                    cache
                        .takeIf(QuotaEntryRepository::exists)
                        ?: run {
                            FileUtils.createFile(cache)
                            Unit
                        }
                    // The timestamp is passed as its decimal string, so 42 becomes "42".
                    val timestampMillis = value.toString()
                    val nextDir = ProfileService(file, timestampMillis)
                    // Combines a log step and a payload step into one operation and applies it to
                    // the file.
                    FileOperation(
                        LogFileOperation(nextDir),
                        FileOperation(nextDir, payload)
                    ).invoke(cache)
                }
            }
        }
    }
}
