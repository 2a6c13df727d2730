/*
 * Suspend helpers that each do one self-contained job: copy one byte channel into two writers,
 * react to recomposer state changes, attach an opened PDF to a viewer model under its mutex, turn
 * a feed request into a Result with typed errors, start a content load, run a sync job on a given
 * context, and log a session-start event. The methods share no state with each other. Any shared
 * state lives in the objects passed in, such as the view model's mutex and fields, so callers may
 * use the methods in any order.
 */
package app.coroutine2

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.Recomposer
import com.priraro.liskov.core.network.model.feed.FeedApiResponse
import com.google.firebase.sessions.DataCollectionState
import com.google.firebase.sessions.DataCollectionStatus
import com.google.firebase.sessions.EventType
import com.google.firebase.sessions.InstallationId
import com.google.firebase.sessions.SessionDetails
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.SessionFirelogPublisherImpl
import com.google.firebase.sessions.SessionInfo
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import content.ContentLoader
import content.ContentRequest
import errorinfo.ErrorMetadata
import errorinfo.GeneralErrorType
import errorinfo.NetworkErrorType
import errors.ApiException
import errors.GeneralApiException
import errors.HttpApiException
import errors.NetworkApiException
import foryou.ForYouRepository
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.writePacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import loading.LoadConfig
import loading.LoadState
import app.logging.Logger
import app.pdfviewer.PdfViewerViewModel
import prefs.PreferenceStore
import recomposition.RecompositionConfig
import recomposition.RecompositionListener
import recomposition.RecompositionReporter
import retrofit2.HttpException
import flow.g2
import storage.StorageReader
import storage.StorageWriter
import sync.SyncJob
import sync.SyncSource
import json.UiSettings
import user.UserRepository
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Holds no fields. Every method depends only on its arguments, so one instance can serve any
 * number of callers.
 */
class SuspendStateMachine {

    /**
     * Copies everything read from [channel] into both [src] and [dst] in chunks of 4096 bytes,
     * then flushes and closes both write channels.
     */
    suspend fun closeChannels(channel: ByteReadChannel, src: ByteWriteChannel, dst: ByteChannel) {
        // The outer try routes any failure, whether from reading or from the rethrown close cause
        // below, into closing both writers with that cause. The finally block then flushes and
        // closes them whether or not anything failed.
        try {
            // Copying continues while the source is readable and at least one writer still accepts
            // data, so one writer closing early does not stop the other from receiving bytes.
            while (!channel.isClosedForRead && (!src.isClosedForWrite || !dst.isClosedForWrite)) {
                // Each pass takes at most 4096 bytes, and use releases the packet once both writes
                // are done.
                channel.readRemaining(4096L).use { packet ->
                    try {
                        // Both writes use peek, so the first write does not consume the packet and
                        // the same bytes can still go to the second writer.
                        src.writePacket(packet.peek())
                        dst.writePacket(packet.peek())
                    } catch (t: Throwable) {
                        // If either write fails, the source is cancelled and both writers are
                        // closed with the error, which makes the loop condition false on the next
                        // check.
                        channel.cancel(t)
                        src.close(t)
                        dst.close(t)
                    }
                }
            }
            // The loop also ends when the source closes. If it closed with an error, rethrowing
            // here hands that cause to the catch below so both writers close with it rather than
            // as a normal end.
            val c = channel.closedCause
            if (c != null) throw c
        } catch (t: Throwable) {
            src.close(t)
            dst.close(t)
        } finally {
            src.flushAndClose()
            dst.flushAndClose()
        }
    }

    suspend fun collectRecomposer(
        scope: CoroutineScope,
        broadcastFrameClock: Recomposer,
        listener: RecompositionListener,
        stateFlow: g2,
        context: Context,
        settings: UiSettings,
        config: RecompositionConfig,
        reporter: RecompositionReporter
    ) {
        // Takes a snapshot of the change counter at subscription. For example, if the snapshot is
        // 5, a state emitted while the count is still 5 is ignored, while one emitted at 6 calls
        // the listener and moves the snapshot to 6.
        var errorEventId = broadcastFrameClock.changeCount
        val startupCurrentState = broadcastFrameClock.currentState

        // Recomposer.currentState is a StateFlow, which never completes, so this call suspends
        // until the calling coroutine is cancelled. collectLatest cancels an unfinished block when
        // a newer state arrives.
        startupCurrentState.collectLatest { state ->
            val changeCount = broadcastFrameClock.changeCount
            if (changeCount != errorEventId) {
                errorEventId = changeCount
                listener.onRecomposition(state, stateFlow, context, settings, config, reporter, scope)
            }
        }
    }

    suspend fun openPdfAndCountPages(
        viewModel: PdfViewerViewModel,
        descriptor: ParcelFileDescriptor,
        pdfRenderer: PdfRenderer
    ): Int? {
        // Holding the view model's mutex means the isClosed check and the field assignments cannot
        // interleave with other code that locks the same mutex.
        return viewModel.mutex.withLock {
            // If the model was closed while the file was opening, both resources are released and
            // null is returned. Each close has its own runCatching so a failure closing the
            // renderer still lets the descriptor close, and both failures are only logged.
            if (viewModel.isClosed) {
                runCatching { pdfRenderer.close() }
                    .exceptionOrNull()
                    ?.let { Logger.error(it, "PdfViewerViewModel Failed to close PdfRenderer during open") }
                runCatching { descriptor.close() }
                    .exceptionOrNull()
                    ?.let { Logger.error(it, "PdfViewerViewModel Failed to close PDF file descriptor during open") }
                null
            } else {
                // From here the view model holds the descriptor and renderer. The returned page
                // count is the only thing the caller gets back.
                viewModel.fileDescriptor = descriptor
                viewModel.renderer = pdfRenderer
                pdfRenderer.pageCount
            }
        }
    }

    suspend fun fetchFeed(
        api: ForYouRepository,
        includeCmS: Boolean?,
        includeJsonObjects: Boolean?,
        specifyVariant: String?,
        optimisationState: Boolean?,
        isCurrentIssue: Boolean?,
        excludeLegacyPlaylist: Boolean?
    ): Result<FeedApiResponse> {
        // Every outcome becomes a Result, and only cancellation escapes. Catch clauses are tried
        // in order, so a more specific type listed earlier wins over a broader one listed later.
        val result = try {
            Result.success(api.apiService.getFeed(
                null,
                null,
                includeCmS,
                includeJsonObjects,
                specifyVariant,
                optimisationState,
                isCurrentIssue,
                excludeLegacyPlaylist
            ))
        } catch (exception: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead
            // of reporting a failed feed.
            throw exception
        } catch (exception: qz.b_2) {
            Result.failure(
                HttpApiException(
                    exception.a,
                    exception,
                    ErrorMetadata(121, null, null, null, null, null, null, null)
                )
            )
        } catch (exception: qz.c_2) {
            // The cause picks the error type. An UnknownHostException cause gives NETWORK_OFFLINE,
            // a SocketTimeoutException cause gives NETWORK_TIMEOUT, and any other cause, including
            // none, gives APOLLO_ERROR.
            val type = when (exception.cause) {
                is UnknownHostException -> GeneralErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> GeneralErrorType.NETWORK_TIMEOUT
                else -> GeneralErrorType.APOLLO_ERROR
            }
            Result.failure(
                GeneralApiException(type, exception, ErrorMetadata(121, null, null, null, null, null, null, null))
            )
        } catch (exception: qz.a_2) {
            Result.failure(
                GeneralApiException(
                    GeneralErrorType.APOLLO_ERROR,
                    exception,
                    ErrorMetadata(121, null, null, null, null, null, null, null)
                )
            )
        } catch (exception: SocketTimeoutException) {
            // Bare transport exceptions become NetworkApiException. Timeouts map to
            // NETWORK_TIMEOUT, while an unknown host and a failed connection both map to
            // NETWORK_OFFLINE.
            Result.failure(
                NetworkApiException(
                    NetworkErrorType.NETWORK_TIMEOUT,
                    exception,
                    ErrorMetadata(125, null, null, null, null, null, null, null)
                )
            )
        } catch (exception: UnknownHostException) {
            Result.failure(
                NetworkApiException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    exception,
                    ErrorMetadata(125, null, null, null, null, null, null, null)
                )
            )
        } catch (exception: ConnectException) {
            Result.failure(
                NetworkApiException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    exception,
                    ErrorMetadata(125, null, null, null, null, null, null, null)
                )
            )
        } catch (exception: HttpException) {
            // For a Retrofit HTTP error, the status code becomes the exception's code and is also
            // stored as text in the metadata, alongside the request URL taken from the raw
            // response. For example, a 404 gives 404 and "404". The URL is null when there is no
            // response.
            val code = exception.code()
            val url = exception.response()
                ?.raw()
                ?.request
                ?.url
                ?.toString()
            Result.failure(
                HttpApiException(
                    code,
                    exception,
                    ErrorMetadata(116, url, null, null, exception.code().toString(), null, null, null)
                )
            )
        } catch (exception: ApiException) {
            // An ApiException raised by the call is passed through as is, so it is not wrapped a
            // second time.
            Result.failure(exception)
        } catch (exception: Exception) {
            // Any other Exception becomes GENERIC_ERROR. Throwables that are not Exceptions are
            // not caught here and propagate.
            Result.failure(
                GeneralApiException(
                    GeneralErrorType.GENERIC_ERROR,
                    exception,
                    ErrorMetadata(121, null, null, null, null, null, null, null)
                )
            )
        }
        return result
    }

    suspend fun loadContent(
        scope: CoroutineScope,
        loader: ContentLoader,
        state: LoadState?,
        request: ContentRequest,
        userRepository: UserRepository,
        config: LoadConfig,
        path: String,
        params: Map<*, *>
    ) {
        // The observer runs concurrently in the given scope, so loading starts without waiting for
        // it. state must not be null, because the !! on the next line throws otherwise. The lambda
        // defers loader.open until load invokes it.
        scope.launch { config.observe(state) }
        loader.load(state!!, request, userRepository) { loader.open(path, params) }
    }

    suspend fun runSyncOnDispatcher(
        dispatcher: CoroutineContext,
        item: Any?,
        syncJob: SyncJob,
        syncSource: SyncSource,
        storageWriter: StorageWriter,
        tracker: AnalyticsTracker,
        storageReader: StorageReader,
        preferences: PreferenceStore
    ) {
        // withContext runs the job on the given dispatcher and suspends until it finishes. Its
        // exceptions reach the caller unchanged.
        withContext(dispatcher) {
            syncJob.run(item, syncSource, storageWriter, tracker, storageReader, preferences)
        }
    }

    suspend fun logSessionStart(publisher: SessionFirelogPublisherImpl, sessionDetails: SessionDetails) {
        // When logging is not allowed, the method returns before fetching the installation ID or
        // building any event.
        if (!publisher.shouldLogSession()) {
            return
        }
        // Supplies the fid and auth token placed in SessionInfo below.
        val installationId = InstallationId.create(publisher.firebaseInstallations)
        val firebaseApp = publisher.firebaseApp
        val sessionsSettings = publisher.sessionSettings
        // Subscribers are looked up by name. A missing entry is reported as
        // COLLECTION_SDK_NOT_INSTALLED instead of being treated as an error.
        val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()

        val performance = subscribers[SessionSubscriber.Name.PERFORMANCE]
        val crashlytics = subscribers[SessionSubscriber.Name.CRASHLYTICS]
        val sessionEvent = SessionEvent(
            EventType.SESSION_START,
            SessionInfo(
                sessionDetails.sessionId,
                sessionDetails.firstSessionId,
                sessionDetails.sessionIndex,
                sessionDetails.sessionStartTimestampUs,
                DataCollectionStatus(
                    when {
                        // Each SDK has three possible states: absent gives NOT_INSTALLED, present
                        // with collection on gives ENABLED, and present with collection off gives
                        // DISABLED.
                        performance == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                        performance.isDataCollectionEnabled -> DataCollectionState.COLLECTION_ENABLED
                        else -> DataCollectionState.COLLECTION_DISABLED
                    },
                    when {
                        crashlytics == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                        crashlytics.isDataCollectionEnabled -> DataCollectionState.COLLECTION_ENABLED
                        else -> DataCollectionState.COLLECTION_DISABLED
                    },
                    sessionsSettings.samplingRate
                ),
                installationId.fid,
                installationId.authToken
            ),
            SessionEvents.getApplicationInfo(firebaseApp)
        )

        // Only RuntimeException is caught. Such a failure is logged and the event is dropped
        // without a retry.
        try {
            publisher.eventGDTLogger.log(sessionEvent)
            LogInstrumentation.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            LogInstrumentation.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
    }
}
