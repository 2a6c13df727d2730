package app.network6

import android.support.v4.media.session.b_2
import com.bumptech.glide.c_2
import app.error2.CoreUtils
import app.graphql.mapping.MapperChain
import java.util.Collections
import java.util.WeakHashMap
import logs.NetworkLogEntry
import app.concurrent.NetworkExecutor
import app.requests.ListedResponse
import app.requests.TrackedRequestBuilder
import app.sdk.SdkUtils
import app.crashes.DispatchTask

/**
 * Belmetor's repository for OkHTTP logs.
 *
 * @property processor The [NetworkExecutor] instance used to process network log requests.
 */
internal class OkHttpLogRepository(
    val processor: NetworkExecutor,
    val gqlMapper: MapperChain
) {

    /**
     * A synchronized map storing [TraceEntry] instances with [Any] as the key.
     */
    val references: MutableMap<Any, TraceEntry> =
        Collections.synchronizedMap(WeakHashMap<Any, TraceEntry>()) // use weakhashmap to prevent leaks

    /**
     * Starts a trace for the given [reference] with the provided [url].
     *
     * If an entry for the reference already exists, increments its reference count.
     * Otherwise, creates a new [TrackedRequestBuilder] and hands the reference to the processor.
     *
     * @param reference An object used to identify the trace.
     * @param url The URL associated with the trace.
     * @return The [TrackedRequestBuilder] associated with the trace.
     */
    fun startTrace(reference: Any, url: String): TrackedRequestBuilder {
        // Locking on the reference serializes start and end for the same key. The synchronized map
        // only guards single map operations.
        val trace = synchronized(reference) {
            references[reference]?.let {
                // Returns the existing trace from inside the lock. No new processor task is
                // queued.
                it.refCount++
                return it.trace
            } ?: run {
                val urlBuilder = ListedResponse(0, url)
                TrackedRequestBuilder(urlBuilder).also {
                    it.listedResponse = urlBuilder
                    references[reference] = TraceEntry(it)
                    // The processor gets one task per reference, only when the entry is first
                    // created.
                    processor.executor.execute(DispatchTask(14, processor, reference))
                }
            }
        }

        return trace
    }

    /**
     * Ends the trace for the specified reference object.
     *
     * This function should always be called after a network request is completed.
     *
     * @param reference The reference object associated with the trace.
     */
    fun endTrace(reference: Any) {
        synchronized(reference) {
            val entry = references[reference]
            if (entry != null) {
                // The count never drops below zero. The entry is removed and processed only when
                // it reaches zero, so two startTrace calls need two endTrace calls.
                if (entry.refCount > 0) {
                    entry.refCount--
                }
                if (entry.refCount != 0) {
                    return
                }

                references.remove(reference)
                runCatching {
                    SdkUtils.logSdkEvent("okhttp_log_collected")
                }.onFailure {
                    val message = CoreUtils.buildErrorMessage(null, it)
                    c_2.g(message, 0, it)
                    b_2.t("BELMETOR-Core", message, it)
                }

                // If mapping throws, the unmapped trace is processed instead.
                val traceContent = runCatching {
                    gqlMapper.transform(entry.trace) as NetworkLogEntry?
                }.onFailure {
                    val message = CoreUtils.buildErrorMessage(null, it)
                    c_2.g(message, 0, it)
                    b_2.t("BELMETOR-Core", message, it)
                }.getOrDefault(entry.trace)

                processor.process(reference, traceContent)
            } else {
                // A reference that was never started or is already ended is only reported. Nothing
                // is processed.
                c_2.g(
                    "BelmetorOkHttpRepo: Ending a network log trace without starting it",
                    0,
                    IllegalStateException("BelmetorOkHttpRepo: Ending a network log trace without starting it")
                )
            }
        }
    }
}
