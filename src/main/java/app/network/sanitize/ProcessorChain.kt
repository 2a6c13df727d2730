/*
 * Runs a network log item through one of two modes. The no-argument instance is a composite:
 * transformers given to add run in insertion order, each getting the previous output. The other
 * instance invokes a callback and passes the builder on unchanged. In both modes an exception is
 * reported as non-fatal, logged, and turned into null, which drops the item.
 */
package app.network.sanitize

import android.support.v4.media.session.BelmetorHelpers
import app.error2.CoreUtils
import app.network.apm.PayloadMapper
import app.network4.NetworkFeatures
import app.network7.RequestBuilder
import app.snapshot.SnapshotBuilderFiller
import callback.Callback
import callbacks.Transformer
import com.bumptech.glide.NonFatalReporter

class ProcessorChain : Transformer {
    // 0 notifies the listener provider, 1 runs the added processors in order.
    val kind: Int
    val callbackOrProcessors: Any

    constructor() {
        kind = 1
        callbackOrProcessors = ArrayList<Transformer>()
    }

    constructor(
        networkLogListenerProvider: Callback,
        networkLogBuilderToSnapshotMapper: PayloadMapper,
        networkSnapshotToBuilderFiller: SnapshotBuilderFiller,
        configurationProvider: NetworkFeatures,
    ) {
        kind = 0
        callbackOrProcessors = networkLogListenerProvider
    }

    override fun transform(item: Any?): Any? {
        if (kind == 0) {
            val builder = item as RequestBuilder
            return runCatching {
                (callbackOrProcessors as Callback).invoke()
                builder
            }.getOrElse { throwable ->
                val message = CoreUtils.errorMessage(null, throwable)
                NonFatalReporter.reportNonFatal(message, 0, throwable)
                BelmetorHelpers.logErrorWithThrowable(
                    tag = "BELMETOR-Core",
                    message = message,
                    throwable = throwable,
                )
                // A callback failure drops the item instead of passing it on.
                null
            }
        }

        return runCatching {
            var current = item
            @Suppress("UNCHECKED_CAST")
            val processors = callbackOrProcessors as ArrayList<Transformer>
            // A processor returning null ends the chain with null.
            for (processor in processors) {
                // A null input reaches no processor, and an empty list returns the input
                // unchanged.
                current = current?.let { processor.transform(it) }
            }
            current
        }.getOrElse { throwable ->
            val message = CoreUtils.errorMessage(null, throwable)
            NonFatalReporter.reportNonFatal(message, 0, throwable)
            BelmetorHelpers.logErrorWithThrowable(
                tag = "BELMETOR-Core",
                message = message,
                throwable = throwable,
            )
            null
        }
    }

    /**
     * Insertion order is run order. Only the no-argument instance holds a list; on the callback
     * instance this cast fails.
     */
    fun add(processor: Transformer) {
        @Suppress("UNCHECKED_CAST")
        (callbackOrProcessors as ArrayList<Transformer>).add(processor)
    }
}
