/*
 * Holds the settings and shared state that ArticleErrorReporter reads: whether reports are sent,
 * the object used to send them, the lock it synchronizes on, the initialValue it compares itself
 * against, and a held-back pending report. The Context constructor fills these from the
 * application context and the optional options. The use-case constructor fills them from the two
 * use cases and leaves collection off.
 */
package articles.errors

import android.content.Context
import com.google.android.gms.internal.measurement.u0
import dy0.Checks
import java.util.concurrent.CancellationException
import app.logging4.SubscriberRegistry
import app.core4.MultiTask
import app.wrappers.TaggedHolder

/**
 * Built from a [Context], it carries the data-collection settings; built from the article use cases,
 * it holds the error-report state shared with [ArticleErrorReporter].
 */
internal class DataCollectionConfig {
    var dataCollectionEnabled = false
    val sendSymeZaErrorUseCase: Any
    var initialValue: Any? = null
    var lock: Any? = null
    var sessionTimestamp = 0L
    var pendingResult: Any? = null
    var featureErrorCodeCheck: Any? = null

    constructor(
        context: Context,
        options: u0?,
        initialValue: Long?,
    ) {
        dataCollectionEnabled = true
        Checks.checkNotNull(context)
        val applicationContext = context.applicationContext
        Checks.checkNotNull(applicationContext)
        sendSymeZaErrorUseCase = applicationContext
        this.initialValue = initialValue
        if (options != null) {
            lock = options
            dataCollectionEnabled = options.c
            sessionTimestamp = options.b
            pendingResult = options.e
            val bundle = options.d
            if (bundle != null) {
                featureErrorCodeCheck = bundle.getBoolean("dataCollectionDefaultEnabled", true)
            }
        }
    }

    constructor(
        sendSymeZaErrorUseCase: TaggedHolder<*, *>,
        checkIsFeatureErrorCodeUIEnabledUseCase: MultiTask<*>,
    ) {
        this.sendSymeZaErrorUseCase = sendSymeZaErrorUseCase
        featureErrorCodeCheck = checkIsFeatureErrorCodeUIEnabledUseCase
        // A fresh private object gives the reporter a monitor of its own. dataCollectionEnabled
        // keeps its false default here, so ArticleErrorReporter stores reports in pendingResult
        // instead of tracking them.
        lock = Any()
    }

    suspend fun readErrorCodeUiEnabled(): Boolean =
        try {
            (featureErrorCodeCheck as MultiTask<*>).invokeSuspend() as Boolean
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; any other failure is
            // logged and read as false, which makes ArticleErrorReporter render a null error code.
            throw e
        } catch (e: Exception) {
            SubscriberRegistry.logger.log(e, "error_code_ui_enabled read failed; hiding the error code")
            false
        }
}
