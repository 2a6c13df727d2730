/*
 * Runs one of several unrelated background jobs, chosen by taskKind, through one Callable. The
 * meaning of owner, arg1 and arg2 depends on the kind, and call casts them to that job's types. A
 * kind paired with the wrong arguments fails with a ClassCastException. The jobs are: sending
 * stored metrics, reading stored spans, loading an animation composition, handling user state, a
 * blocking event-DAO call, recording a lifecycle step, submitting work to an executor, and, for
 * every other kind, two work-database calls for one tag.
 */
package app.metrics

import adapters.SourceInputStream
import android.content.Context
import androidx.compose.foundation.f3_2
import animcache.CompositionCache
import app.animation.CompositionFactory
import app.animation.LoadResult
import app.animation.util.PathUtils
import app.dispatch28.BackgroundExecutor
import app.dispatch28.TaskRunnable
import app.files.HubLog
import app.fragment.EventLogger
import app.logging2.AnalyticsFileMapper
import app.logging2.DataStore
import app.logging2.SessionJsonAdapter
import app.logstore.FileOperation
import app.viewmodel.ServiceAdapter
import app.work2.WorkCoordinator
import com.welredor.android.metrics.api.models.MetricBody
import com.welredor.android.metrics.api.models.MetricContext
import com.welredor.android.metrics.api.models.MetricItem
import dbutil.performBlocking
import events4.EventEntity
import eventsdb.EventDaoImpl
import metricstore.MetricContext2
import metricstore.StoredMetric
import spans.SpansSelector
import steps.StepDetails
import steps.UserStep
import streams.StreamUtils
import app.welredor.sync.ThirdPartyRepository
import tracking.TrackingGuard
import userstate.UserStateCoordinator
import app.init.UserStateRepository
import java.io.IOException
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.concurrent.Callable
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * Nothing is checked when the object is built. The arguments stay untyped until call() casts them
 * for the chosen kind.
 */
class CallableTask(
    val taskKind: Int,
    val owner: Any?,
    val arg1: Any?,
    val arg2: Any?,
) : Callable<Any?> {

    @Suppress("UNCHECKED_CAST")
    @Throws(MalformedURLException::class, URISyntaxException::class)
    override fun call(): Any? {
        when (taskKind) {
            // Sends stored metric points to the metrics API, together with a context built from
            // the platform name and the stored code and count.
            0 -> {
                val metricsDependencies = owner as MetricsDependencies
                val context2 = arg1 as MetricContext2
                val metricPoints = arg2 as List<StoredMetric>
                // An empty stored URL sends null. Otherwise the URL is rebuilt through the
                // multi-argument URI constructor, which quotes illegal characters, and
                // toASCIIString percent-encodes any non-ASCII ones. For example, a space in the
                // path becomes %20. A malformed URL throws from call().
                val uriString: String? = if (context2.url.isEmpty()) {
                    null
                } else {
                    val url = URL(context2.url)
                    URI(
                        url.protocol,
                        url.userInfo,
                        url.host,
                        url.port,
                        url.path,
                        url.query,
                        url.ref
                    ).toASCIIString()
                }
                val context = MetricContext(
                    metricsDependencies.platformProvider.platform.name,
                    context2.code,
                    context2.count
                )
                // Tags are sent only while the dependencies are enabled. Otherwise every item
                // carries null tags.
                val metricItems = metricPoints.map { metric ->
                    MetricItem(
                        metric.name,
                        metric.value,
                        metric.labels,
                        if (metricsDependencies.enabled) metric.tags else null
                    )
                }
                return metricsDependencies.api.trackMetrics(
                    uriString,
                    MetricBody(context, metricItems)
                )
            }
            // Reads stored spans from the data store's spans directory. A missing directory and a
            // null result both give an empty list, so callers never receive null.
            1 -> {
                val packagedDataRetriever = owner as SessionJsonAdapter
                val xySquareSelector = arg1 as SpansSelector
                val dataStore = arg2 as DataStore
                HubLog.debug("[Monitoring] Retrieving multi spans data from data store", "BELMETOR-SR")
                val operation = FileOperation(
                    AnalyticsFileMapper(),
                    packagedDataRetriever
                )
                val spansDirectory = dataStore.spansDirectory
                val spans = if (spansDirectory != null) {
                    FileOperation(xySquareSelector, operation).execute(spansDirectory)
                } else {
                    null
                }
                return spans ?: emptyList<Any?>()
            }
            // Loads an animation composition from an asset. A cache entry for extractedPath is
            // returned first. Otherwise the stream's leading bytes choose zip, gzip or plain JSON
            // parsing.
            2 -> {
                val context = owner as Context
                val assetFileName = arg1 as String
                val extractedPath = arg2 as String?
                val lookup = if (extractedPath != null) CompositionCache.instance.get(extractedPath) else null
                if (lookup != null) {
                    return LoadResult(lookup)
                } else {
                    try {
                        val headerlessSource = StreamUtils.buffer(StreamUtils.source(context.assets.open(assetFileName)))
                        return if (CompositionFactory.matchesMagicBytes(headerlessSource, CompositionFactory.ZIP_MAGIC)) {
                            val stream = ZipInputStream(SourceInputStream(headerlessSource, 3))
                            try {
                                CompositionFactory.fromZipStream(context, stream, extractedPath)
                            } finally {
                                // The zip stream is closed whether or not parsing throws.
                                PathUtils.closeQuietly(stream)
                            }
                        } else if (CompositionFactory.matchesMagicBytes(headerlessSource, CompositionFactory.GZIP_MAGIC)) {
                            CompositionFactory.fromJsonStream(
                                GZIPInputStream(
                                    SourceInputStream(headerlessSource, 3)
                                ),
                                extractedPath
                            )
                        } else {
                            CompositionFactory.fromJsonStream(
                                SourceInputStream(headerlessSource, 3),
                                extractedPath
                            )
                        }
                    } catch (e: IOException) {
                        // IO errors are returned inside a LoadResult instead of being thrown.
                        return LoadResult(e)
                    }
                }
            }
            // Passes the text and repository to the coordinator's handler and returns its result.
            3 -> {
                val coordinator = owner as UserStateCoordinator
                val text = arg1 as String
                val attributed = arg2 as UserStateRepository
                return coordinator.handler.handle(text, attributed)
            }
            4 -> {
                val thirdParty = owner as ThirdPartyRepository
                val i = arg1 as Int
                val events = arg2 as List<EventEntity>
                val eventArray = events.toTypedArray()
                val dao = thirdParty.dao as EventDaoImpl
                // The events are copied into an array before the DAO call, and the call runs
                // through performBlocking on the DAO's database. The result is cast to a list.
                return performBlocking(dao.database, false, true, f3_2(dao, i, eventArray.copyOf(), 7)) as List<*>
            }
            // Records a lifecycle or dialog step stamped with the current time. When TrackingGuard
            // says to skip, it returns Unit and records nothing.
            5 -> {
                val logger = owner as EventLogger
                val eventType = arg1 as String
                val openedDialogName = arg2 as String?
                if (TrackingGuard.shouldSkip()) {
                    return Unit
                }
                val logEvent = UserStep()
                logEvent.timestamp = System.currentTimeMillis()
                logEvent.setStepType(eventType)
                val extra = StringBuilder()
                // Each known type yields "<name> was <verb>.". For example, ACTIVITY_RESUMED with
                // "Main" gives "Main was resumed.". OPEN_DIALOG puts the same name into both the
                // container and dialog slots. Any other type leaves the message empty, and a null
                // name appends the text "null".
                when (eventType) {
                    "ACTIVITY_DESTROYED" -> {
                        extra.append(openedDialogName)
                        extra.append(" was destroyed.")
                    }
                    "ACTIVITY_CREATED", "APPLICATION_CREATED" -> {
                        extra.append(openedDialogName)
                        extra.append(" was created.")
                    }
                    "ACTIVITY_RESUMED" -> {
                        extra.append(openedDialogName)
                        extra.append(" was resumed.")
                    }
                    "ACTIVITY_STARTED" -> {
                        extra.append(openedDialogName)
                        extra.append(" was started.")
                    }
                    "ACTIVITY_STOPPED" -> {
                        extra.append(openedDialogName)
                        extra.append(" was stopped.")
                    }
                    "ACTIVITY_PAUSED" -> {
                        extra.append(openedDialogName)
                        extra.append(" was paused.")
                    }
                    "OPEN_DIALOG" -> {
                        extra.append("In container $openedDialogName: dialog ")
                        extra.append(openedDialogName)
                        extra.append(" was displayed.")
                    }
                }
                logEvent.message = extra.toString()
                // stepType is read back after setStepType, so the details carry whatever that
                // setter stored.
                logEvent.details = StepDetails(logEvent.stepType, openedDialogName, null, null)
                logger.sink.record(logEvent)
                return Unit
            }
            // Wraps the callable and adapter in a TaskRunnable and returns what the executor's
            // submit returns.
            6 -> {
                val backgroundExhibitor = owner as BackgroundExecutor
                val callable = arg1 as Callable<Any?>
                val processingInThread = arg2 as ServiceAdapter
                return backgroundExhibitor.executor.submit(TaskRunnable(0, callable, processingInThread))
            }
            else -> {
                val operation = owner as WorkCoordinator
                val fetchedLoggables = arg1 as ArrayList<Any?>
                val tag = arg2 as String
                fetchedLoggables.addAll(
                    operation.workDatabase.K().t(tag)
                )
                return operation.workDatabase.J().n(tag)
            }
        }
    }
}
