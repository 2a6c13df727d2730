/*
 * The constructor chosen fixes the mode and the meaning of target. The four-argument constructor
 * stores only the listener provider: process invokes it and passes the NetworkLog through. The
 * no-argument constructor holds a processor list filled by addProcessor, and process runs the
 * input through it in order. In both modes, exceptions are reported and logged and yield null.
 */
package app.pipeline

import network.config.ConfigSource
import errors.ErrorMessages
import listeners.NetworkLogListenerProvider
import logging.BelmetorUtils
import mapping.NetworkLogSnapshotMapper
import networklog.NetworkLog
import processing.Processor
import app.diagnostics.util.AppHelpers
import app.bugs2.AppSupport
import java.util.ArrayList

class AudioClickLambda : Processor {
    val mode: Int
    val target: Any

    constructor() {
        mode = 1
        target = ArrayList<Processor>()
    }

    constructor(
        networkLogListenerProvider: NetworkLogListenerProvider,
        networkLogBuilderToSnapshotMapper: NetworkLogSnapshotMapper,
        networkSnapshotToBuilderFiller: AppSupport,
        configurationProvider: ConfigSource,
    ) {
        mode = 0
        target = networkLogListenerProvider
    }

    override fun process(input: Any?): Any? = when (mode) {
        0 -> {
            val item = input as NetworkLog
            // The result of invoke() is discarded. Only a thrown exception changes the outcome,
            // which then becomes null.
            runCatching {
                (target as NetworkLogListenerProvider).invoke()
                item
            }.also { result ->
                result.exceptionOrNull()?.let { error ->
                    val message = ErrorMessages.describe(null, error)
                    AppHelpers.report(message, 0, error)
                    BelmetorUtils.w("BELMETOR-Core", message, error)
                }
            }.getOrNull()
        }

        // Runs the input through every added processor, stopping the chain at null
        else -> runCatching {
            (target as ArrayList<Processor>).fold(input) { acc, processor ->
                acc?.let { processor.process(it) }
            }
        }.also { result ->
            result.exceptionOrNull()?.let { error ->
                val message = ErrorMessages.describe(null, error)
                // An exception in any processor ends the whole chain with null. If, of three
                // processors, the second returns null, the third is skipped and the result is
                // null.
                AppHelpers.report(message, 0, error)
                BelmetorUtils.w("BELMETOR-Core", message, error)
            }
        }.getOrNull()
    }

    /**
     * Processors run in the order they were added, and only those added before process. In mode 0,
     * target is the provider, so this cast throws.
     */
    fun addProcessor(processor: Processor) {
        (target as ArrayList<Processor>).add(processor)
    }
}
