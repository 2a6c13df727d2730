package app.sync2

import app.ads.tracking.SwitchFunction
import app.embed.webview.CoroutineTask
import app.queries.ClickAdapter
import app.queries.LineSink
import app.queries.PredicateSequence
import app.queries.SequenceUtils
import app.dispatch20.Dispatcher2
import app.flow4.SyncSession
import app.flow4.SyncMode
import app.flow4.FocusTarget
import app.diagnostics4.DalvikThreadsLineFilter
import app.diagnostics4.EndMarkerLineFilter
import app.diagnostics4.DalvikThreadsLineMatcher
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Runs one of several coroutine bodies, selected by kind, against the given receiver.
internal class StreamCoroutine(
    private val kind: Int,
    private val callback: Any?,
    private val onDone: Any?,
    private val ctx: Any?,
    private val source: Any?,
    private val options: Any?,
) {
    /**
     * Any kind other than 0, 1 or 2 runs the stream body. Each body casts the constructor values
     * to different types, so a value that does not match its kind fails with a ClassCastException.
     */
    suspend operator fun invoke(scope: Any?): Any? = when (kind) {
        0 -> runWithSwitch(scope)
        1 -> runWithTarget(scope)
        2 -> runWithDuration(scope)
        else -> runWithStream(scope)
    }

    // kind 0
    private suspend fun runWithSwitch(scope: Any?) {
        val session = RequestModel.startSession(
            scope as SyncSession,
            false,
            SyncMode.Initial
        )
        ArticleEvent.runWithLoading(
            scope,
            session,
            ctx as SwitchFunction,
            source as HintHolder,
            callback as (FocusTarget, Any?) -> Unit,
            onDone as () -> Unit,
            options as ClickAdapter
        )
    }

    // kind 1
    private suspend fun runWithTarget(scope: Any?) {
        val down = RequestModel.awaitReady(scope as SyncSession, 2) as FocusTarget
        val cache = Ref.FloatRef()
        // A null result returns early, so neither emit nor the callbacks run.
        val item = ArticleEvent.runWithTarget(scope, down.id, down.type, FloatRefUpdater(cache, 0)) ?: return
        val emit = source as (Any?) -> Unit
        emit(item.position)
        // This stays 0f unless the FloatRefUpdater was invoked during runWithTarget.
        val progress = cache.element
        (callback as (FocusTarget, Float) -> Unit).invoke(item, progress)
        // onDone runs only when the result is exactly true; false or null skips it.
        if (ArticleEvent.runWithPage(
                scope,
                item.id,
                CallbackAdapter(callback, 0)
            ) == true
        ) (onDone as () -> Unit).invoke()
    }

    // kind 2
    private suspend fun runWithDuration(scope: Any?) {
        val session = scope as SyncSession
        val driver = source as CoroutineScope
        val payload = options as DurationContent
        // UNDISPATCHED runs the payload task on this thread up to its first suspension, so it has
        // started before readiness is awaited.
        val controller = driver.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = PayloadTask(payload, null, 0)
        )
        val token = RequestModel.awaitReady(session, 3) as FocusTarget
        token.flush()
        val block = callback
        // RequestModel.EMPTY marks "no block", so nothing extra is launched in that case.
        if (block !== RequestModel.EMPTY) {
            RequestModel.launchIn(
                driver,
                controller,
                CoroutineTask(block as suspend DurationContent.(Any?) -> Unit, payload, token, null)
            )
        }
        // A null record launches RequestCommand mode 0; otherwise mode 1 is launched and onDone
        // gets the position.
        val record = RequestModel.awaitTerminal(session, SyncMode.Main) as FocusTarget?
        if (record == null) {
            RequestModel.launchIn(
                driver,
                controller,
                RequestCommand(payload, null, 0)
            )
        } else {
            record.flush()
            RequestModel.launchIn(
                driver,
                controller,
                RequestCommand(payload, null, 1)
            )
            (onDone as (Any?) -> Unit).invoke(record.position)
        }
    }

    // kind 3
    private suspend fun runWithStream(scope: Any?) {
        val sink = scope as LineSink
        val dispatcher = options as Dispatcher2
        // use closes the reader and the input stream, even if the loop throws.
        BufferedReader(
            InputStreamReader(onDone as InputStream, Charsets.UTF_8),
            8192
        ).use { stream ->
            val pipeline = SequenceUtils.onEachLine(
                SequenceUtils.refine(
                    SequenceUtils.transform(
                        PredicateSequence(stream.lineSequence(), DalvikThreadsLineFilter.instance, 0),
                        EndMarkerLineFilter.instance
                    ),
                    DalvikThreadsLineMatcher.instance
                ),
                dispatcher.base::appendLine
            )
            // The line sequence is lazy and single-use, so lines are read only as this loop pulls
            // them. Each line passes the nested stages innermost first and goes to appendLine
            // before flushBuffer.
            for (line in pipeline) {
                Dispatcher2.flushBuffer(
                    dispatcher,
                    sink,
                    line as String
                )
            }
        }
    }
}
