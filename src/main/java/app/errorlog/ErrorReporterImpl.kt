/*
 * Reports an error by launching a TaskCoroutine on the given scope and dispatcher, passing it the
 * message, the throwable and a timestamp from the injected clock. An atomic flag lets only the
 * first call through, so every later error is dropped for the life of this instance.
 */
package app.errorlog

import app.analytics6.UserIdProvider
import app.clientinfo.PlatformDetector
import app.engine.MetricStore
import app.flow.emit.FlowMarker
import app.sync.TaskCoroutine
import errorreporting.ErrorReporter
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ErrorReporterImpl(
    private val errorRecorder: ErrorLogger,
    private val userIdProvider: UserIdProvider,
    private val scriptProvider: MetricStore,
    private val platformProvider: PlatformDetector,
    private val appId: String?,
    private val appVersion: String?,
    private val sdkName: String?,
    private val sdkVersion: String?,
    private val logger: FlowMarker,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val currentTimeFunc: () -> Long,
) : ErrorReporter {

    val alreadyReported: AtomicBoolean = AtomicBoolean(false)

    override fun reportError(message: String, e: Throwable?) {
        // Only the first reported error is handled.
        if (!alreadyReported.compareAndSet(false, true)) {
            return
        }
        // The timestamp is read on the caller's thread before the launch, so it marks when the
        // error was reported rather than when the task runs.
        val date = Date(currentTimeFunc())
        val taskCoroutine = TaskCoroutine(this, message, e, date, null, 10)
        coroutineScope.launch(dispatcher, block = taskCoroutine)
    }
}
