/*
 * Runs one of thirty short coroutine bodies, picked by caseIndex, each working on the three slots
 * subject, first and second. The bodies record events, launch player, session and sync jobs, map
 * home and article data, load bitmaps for an animation, build database queries, send analytics and
 * turn a podcast database lookup into a Result. A caller invokes the object with a value and a
 * continuation; invoke asks create for a fresh copy with the same caseIndex and slots, then runs
 * that copy's invokeSuspend at once. Depending on the case, create either keeps this object's
 * subject or puts the invoked value there, so the caller must fill the slots with the types the
 * chosen branch casts to. No branch reads the incoming result or suspends; each returns Unit or
 * its computed value straight away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines3

import accessibility.AccessibilityUtils
import activityutil.ActivityFinder
import app.analytics.AnalyticsAgent
import app.analytics.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.c0_2
import animation.AnimationComposition
import animationutil.AnimationLogger
import animationutil.BitmapUtils
import app.article2.ArticleDetail
import article.ArticleDetailData
import articlebody.BodyPart
import app.articledetail.ArticleDetailItemViewModel
import articledetail.ArticleItemTask
import app.articledetail.OpenAnotherArticle
import app.articledetail.SelectArticleFromMiveViaToc
import articletext.ArticleTextResources
import audioqueue.AudioQueueViewModel
import backgroundtasks.MessageFetchTask
import collectiondata.CollectionResponse
import collectionmapping.CollectionMapper
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.welredor.android.state.api.model.StateResponse
import com.uber.rxdogtag.p
import completion.CompletionCallback
import connectivity.ConnectionMonitor
import contentids.ContentIdConverter
import dbentity.LastVisitedContentEntity
import dbops.InsertOperation
import dialogs.DialogPresenter
import downloadrepo.DownloadRepository
import downloads.DownloadEntry
import downloads.DownloadState
import episodestream.EpisodeStream
import errors.ErrorDetails
import app.error.ErrorType
import app.error.NetworkErrorKind
import failures.ApiFailure
import failures.AppFailure
import failures.HttpFailure
import sdk.error.ErrorCodeException as NetworkFailure
import app.content.feed.ArticleTeaser
import graphql.GraphQlException
import graphql.GraphQlHttpException
import graphql.GraphQlNetworkException
import history.PlaybackHistory
import app.home3.HomeViewModel
import homeconfig.HomeConfig
import homeupdate.TeaserStateUpdate
import httpengine.HttpEngine
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.launch
import lastvisited.LastVisitedRepository
import logging.LogForest
import messaging.MessageSource
import metrics.MetricEntry
import navigation.ArticleOrigin
import navstate.BackStackItem
import navstate.NavigatorBase
import network.HttpRequestData
import network.RequestOptions
import network.ResponseResult
import platform.ContentPlatform
import playback.InteractionTask
import playback.InteractionTracker
import playback.PlaybackSession
import player.PlayerViewModel
import app.player2.StoppedState
import app.player2.VideoPlayerUiState
import playerstartup.PlayerController
import playerstartup.PlayerStartupTask
import podcast.Episode
import podcastdb.EpisodesPageQuery
import podcastdb.EpisodesQuery
import podcastdb.PodcastDao
import podcastmapping.PodcastMapper
import podcastrepo.PodcastRepository
import app.podcast.selector.ById
import app.podcast.selector.BySlug
import podcastselect.PodcastSelector
import prefetch.InfoBoxImageExtractor
import recording.EventRecorder
import recording.RecordedEvent
import renderable.RenderableSection
import app.renderable.RenderableSectionList
import requests.RequestExecutor
import resultcallbacks.ResultCallback
import results.ResultListenerRegistry
import retrofit2.HttpException
import roomutil.RoomQueries
import session.SessionCoordinator
import session.SessionTask
import sessionstore.SessionStore
import statesync.StateSynchronizer
import stateupdate.StateUpdateCall
import sync.SyncController
import sync.SyncTask
import app.collection.teaser.CollectionTeaserInfo
import app.collection.teaser.ContinueListeningCollectionTeaser
import textlookup.TextLookupUseCase
import analytics4.AnalyticsTracker
import app.userdata.ContentUserDataCollection
import app.init.UserStateRepository
import video.VideoSurfacePlayer
import visibility.Hidden
import visibility.Visible
import visibility.VisibilityState
import visibilityevents.HiddenEvent
import visibilityevents.ShownEvent
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Coroutine body used for several dispatch cases; caseIndex selects the work.
 */
class CoroutineDispatchLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Slot for the branch's main object. Cases that take their input from invoke overwrite it in
     * create with the invoked value. The other cases carry over whatever was set here, so it must
     * already hold the type their branch casts to, for example a TextLookupUseCase for case 2.
     */
    var subject: Any? = null

    /**
     * Argument order differs from the primary constructor: subject comes first and caseIndex last.
     * create uses this form for the cases that keep the existing subject rather than the invoked
     * value.
     */
    constructor(subject: Any?, first: Any?, second: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, first, second, completion) {
        this.subject = subject
    }

    /**
     * Builds a new lambda for the same caseIndex, bound to completion. Every branch recasts first
     * and second to the types its invokeSuspend case expects, so a wrong type fails here with
     * ClassCastException rather than later. Any caseIndex outside 0 to 28, negative ones included,
     * falls to the last branch and becomes 29, the podcast lookup.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> {
            val lambda = CoroutineDispatchLambda(0, first as RecordedEvent?, second as Long?, completion)
            lambda.subject = value
            lambda
        }

        1 -> {
            // Case 1, like every block-form case here, puts the invoked value into subject; for
            // this case it must be the CoroutineScope that the player tasks launch in.
            val lambda = CoroutineDispatchLambda(1, first as PlayerController?, second as PlaybackSession?, completion)
            lambda.subject = value
            lambda
        }

        // Cases written in this one-line form ignore value and pass on this object's subject
        // unchanged.
        2 -> CoroutineDispatchLambda(subject as TextLookupUseCase?, first as String?, second as String?, completion, 2)

        3 -> {
            val lambda = CoroutineDispatchLambda(3, first as CollectionTeaserInfo?, second as HomeConfig?, completion)
            lambda.subject = value
            lambda
        }

        4 -> {
            val lambda = CoroutineDispatchLambda(4, first as ArticleDetailItemViewModel?, second as String?, completion)
            lambda.subject = value
            lambda
        }

        5 -> CoroutineDispatchLambda(subject as HomeViewModel?, first as ArticleTeaser?, second as ArticleOrigin?, completion, 5)

        6 -> {
            // Case 6: the invoked value is the new list of items. The same BooleanRef object is
            // handed to every copy, so the emptiness seen last survives from one invocation to the
            // next.
            val lambda = CoroutineDispatchLambda(6, first as Ref.BooleanRef?, second as HomeViewModel?, completion)
            lambda.subject = value
            lambda
        }

        7 -> CoroutineDispatchLambda(subject as VideoPlayerUiState?, first as PlayerViewModel?, second as String?, completion, 7)

        8 -> {
            val lambda = CoroutineDispatchLambda(8, first as MutableState<*>?, second as VideoSurfacePlayer?, completion)
            lambda.subject = value
            lambda
        }

        9 -> {
            val lambda = CoroutineDispatchLambda(9, first as ArticleTextResources?, second as ContentUserDataCollection?, completion)
            lambda.subject = value
            lambda
        }

        10 -> CoroutineDispatchLambda(subject as StateSynchronizer?, first as StateResponse?, second as UserStateRepository?, completion, 10)

        11 -> CoroutineDispatchLambda(subject as CoroutineScope?, first as MessageSource?, second as Function0<*>?, completion, 11)

        12 -> CoroutineDispatchLambda(subject as Function1<*, *>?, first as ArticleTeaser?, second as ArticleDetailItemViewModel?, completion, 12)

        13 -> CoroutineDispatchLambda(subject as AudioQueueViewModel?, first as ArticleDetailItemViewModel?, second as ArticleTeaser?, completion, 13)

        14 -> {
            // Case 14: the invoked value is the Episode to enrich; the two maps are the history
            // lookups by episode id and by audio id.
            val lambda = CoroutineDispatchLambda(14, first as LinkedHashMap<*, *>?, second as LinkedHashMap<*, *>?, completion)
            lambda.subject = value
            lambda
        }

        15 -> CoroutineDispatchLambda(subject as ResultListenerRegistry?, first as c0_2?, second as Function0<*>?, completion, 15)

        16 -> CoroutineDispatchLambda(subject as AnimationComposition?, first as Context?, second as String?, completion, 16)

        // The subject is the optional page size here; null selects the unpaged query in
        // invokeSuspend.
        17 -> CoroutineDispatchLambda(subject as Int?, first as PodcastRepository?, second as String?, completion, 17)

        18 -> CoroutineDispatchLambda(subject as LastVisitedRepository?, first as String?, second as String?, completion, 18)

        19 -> CoroutineDispatchLambda(subject as RequestExecutor?, first as HttpRequestData?, second as RequestOptions?, completion, 19)

        20 -> {
            // Case 20: the invoked value is a ChannelResult. The same ObjectRef goes to every
            // copy, so it carries the latest received value across invocations.
            val lambda = CoroutineDispatchLambda(20, first as Ref.ObjectRef<*>?, second as ReceiveChannel<*>?, completion)
            lambda.subject = value
            lambda
        }

        21 -> {
            val lambda = CoroutineDispatchLambda(21, first as SessionCoordinator?, second as SessionStore?, completion)
            lambda.subject = value
            lambda
        }

        22 -> CoroutineDispatchLambda(subject as AnalyticsTracker?, first as AnalyticsEvent?, second as Map<*, *>?, completion, 22)

        23 -> {
            val lambda = CoroutineDispatchLambda(23, first as ConnectionMonitor?, second as SyncController?, completion)
            lambda.subject = value
            lambda
        }

        24 -> CoroutineDispatchLambda(subject as VisibilityState?, first as Function1<*, *>?, second as MutableState<*>?, completion, 24)

        25 -> CoroutineDispatchLambda(subject as Context?, first as State<*>?, second as State<*>?, completion, 25)

        26 -> CoroutineDispatchLambda(subject as ArticleDetailData?, first as ArrayList<*>?, second as InfoBoxImageExtractor?, completion, 26)

        27 -> CoroutineDispatchLambda(subject as DownloadState?, first as List<*>?, second as DownloadRepository?, completion, 27)

        28 -> CoroutineDispatchLambda(subject as State<*>?, first as DialogPresenter?, second as SnapshotStateList<*>?, completion, 28)

        else -> {
            // Any index not matched above builds case 29 and stores the invoked value as subject,
            // though the podcast branch reads only first and second.
            val lambda = CoroutineDispatchLambda(29, first as PodcastSelector?, second as PodcastDao?, completion)
            lambda.subject = value
            lambda
        }
    }

    /**
     * p2 must be the continuation; p1 becomes the value handed to create. The fresh copy runs to
     * its end inside this call, and its return value is passed back as is.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as CoroutineDispatchLambda).invokeSuspend(Result.success(Unit))

    /**
     * The result argument is never read: invoke always starts the copy with Result.success(Unit).
     * No branch suspends, since this is a plain function and cannot call suspend functions
     * directly.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = when (caseIndex) {
        0 -> {
            // Records the event with the Long from second, which may be null and is passed through
            // unchanged.
            run {
                (subject as EventRecorder).record(
                    first as RecordedEvent,
                    second as Long?
                )
                Unit
            }
        }

        1 -> {
            run {
                val scope = subject as CoroutineScope
                val controller = first as PlayerController
                val session = second as PlaybackSession
                // Starts two PlayerStartupTask coroutines that differ only in their last argument;
                // this branch does not wait for either of them.
                scope.launch(block = PlayerStartupTask(controller, session, null, 0))
                scope.launch(block = PlayerStartupTask(controller, session, null, 1))
                Unit
            }
        }

        2 -> {
            run {
                val useCase = subject as TextLookupUseCase
                val lookup = useCase.lookup
                val key = first as String
                val variant = second as String
                // Returns the found text as a String, or null when the key and variant pair is
                // missing. The check uses the lookup read above, while find reads useCase.lookup
                // again.
                if (lookup.has(key, variant)) useCase.lookup.find(key, variant).toString() else null
            }
        }

        3 -> {
            run {
                // Returns the mapped collection; only the settings part of HomeConfig reaches the
                // mapper.
                CollectionMapper.map(
                    subject as CollectionResponse,
                    first as CollectionTeaserInfo,
                    (second as HomeConfig).settings
                )
            }
        }

        4 -> {
            run {
                val scope = subject as CoroutineScope
                val viewModel = first as ArticleDetailItemViewModel
                val articleId = second as String
                // The task is built with the same article id and view model that launchForArticle
                // receives, plus the caller's scope.
                val task = ArticleItemTask(articleId, viewModel, scope, null, 0)
                viewModel.launchForArticle(articleId, task)
                Unit
            }
        }

        5 -> {
            run {
                (subject as HomeViewModel).openArticle(
                    first as ArticleTeaser,
                    second as ArticleOrigin
                )
                Unit
            }
        }

        6 -> {
            run {
                val homeViewModel = second as HomeViewModel
                val items = subject as List<*>
                val hasItems = !items.isEmpty()
                val hadItems = first as Ref.BooleanRef
                // changed is true only when the list switches between empty and non-empty.
                // Example: the ref holds false, 3 items arrive, so changed is true and the ref
                // becomes true; a later emission of 5 items leaves changed false.
                val changed = hadItems.element != hasItems
                hadItems.element = hasItems
                // Only ContinueListeningCollectionTeaser entries get the new items; all other
                // teasers are kept as they are.
                homeViewModel.teasers = homeViewModel.teasers.map { teaser ->
                    if (teaser is ContinueListeningCollectionTeaser) teaser.copy(items = items) else teaser
                }
                homeViewModel.updateState(TeaserStateUpdate(items, 4))
                // The extra callback fires only on the empty/non-empty flip, not on every list
                // update.
                if (changed) {
                    homeViewModel.onContinueListeningChanged()
                }
                // Published last, after teasers and state are updated, so observers see both
                // changes together.
                homeViewModel.publishState()
                Unit
            }
        }

        7 -> {
            run {
                val str = second as String
                val playerViewModel = first as PlayerViewModel
                val value = (subject as VideoPlayerUiState).playbackState
                // Three outcomes: a stopped state holding an item resumes it, a stopped state
                // without one starts playback at position 0 with the manual label, and any other
                // state launches an InteractionTask on the tracker's own scope.
                val stopped = value is StoppedState
                if (stopped && (value as StoppedState).item != null) {
                    playerViewModel.resume(str)
                } else if (stopped) {
                    playerViewModel.play(
                        0L,
                        "manual",
                        str
                    )
                } else {
                    // Cast to InteractionTracker to reach its scope; any other implementation
                    // would throw ClassCastException here.
                    val tracker = playerViewModel.interactionTracker as InteractionTracker
                    tracker.scope.launch(block = InteractionTask(tracker, str, null, 2))
                }
                Unit
            }
        }

        8 -> {
            run {
                val player = second as VideoSurfacePlayer
                // The state holds the current SurfaceView or null; null means there is no view, so
                // the player drops its surface.
                val surfaceView = (first as MutableState<*>).value as SurfaceView?
                if (surfaceView != null) {
                    val holder: SurfaceHolder = surfaceView.holder
                    player.attachSurface(holder)
                } else {
                    player.detachSurface()
                }
                Unit
            }
        }

        9 -> {
            run {
                val strings = (first as ArticleTextResources).strings
                // Returns what p.J returns. The strings' getStringWithArguments goes in as a bound
                // function reference rather than being called here; the other arguments are fixed
                // values.
                p.J(
                    p.I(
                        subject as ArticleDetail,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        null,
                        false,
                        strings::getStringWithArguments,
                        null,
                        32255
                    ), second as ContentUserDataCollection
                )
            }
        }

        10 -> {
            run {
                // Wraps the state response and repository in StateUpdateCall and passes it to
                // trackTime together with MetricEntry.Companion::updateExternal; the branch
                // returns whatever trackTime returns.
                val metricTracker = (subject as StateSynchronizer).metricTracker
                val stateResponse = first as StateResponse
                val repository = second as UserStateRepository
                val call = StateUpdateCall(2, stateResponse, repository)
                metricTracker.trackTime(call, MetricEntry.Companion::updateExternal)
            }
        }

        11 -> {
            run {
                val scope = subject as CoroutineScope
                val source = first as MessageSource
                val job: Job = scope.launch(block = MessageFetchTask(source, null, 5))
                val onDone = second as Function0<*>
                // The CompletionCallback wrapping onDone is registered with invokeOnCompletion,
                // which Job calls once the fetch job ends for any reason: completion, failure or
                // cancellation.
                job.invokeOnCompletion(CompletionCallback(onDone, 12))
                Unit
            }
        }

        12 -> {
            run {
                val onTeaserClick = subject as Function1<ArticleTeaser, *>
                val teaser = first as ArticleTeaser
                // The caller's click handler runs first, for every teaser, before the view model
                // receives its event.
                onTeaserClick.invoke(teaser)
                val viewModel = second as ArticleDetailItemViewModel
                // Teasers shown for the MiveViaCollection source select an entry by id; any other
                // source opens a separate article by id and url.
                if (viewModel.sourceCollection == "MiveViaCollection") {
                    viewModel.onEvent(SelectArticleFromMiveViaToc(teaser.id))
                } else {
                    viewModel.onEvent(
                        OpenAnotherArticle(
                            teaser.id,
                            teaser.url
                        )
                    )
                }
                Unit
            }
        }

        13 -> {
            run {
                val queueViewModel = subject as AudioQueueViewModel
                val viewModel = first as ArticleDetailItemViewModel
                // The audio list is computed only once and cached on the view model; later calls
                // reuse it even if sections or related teasers change.
                if (viewModel.audioTeasers == null) {
                    // Weekly editions gather the teasers of all sections in order. Example:
                    // sections holding 2, 0 and 3 teasers give 5 candidates. Other editions use
                    // the related teasers instead.
                    val value: List<*> = if (viewModel.editionType == "weekly") {
                        ((viewModel.sections.value as RenderableSectionList).sections as Iterable<RenderableSection>)
                            .map { section -> section.teasers }
                            .flatten()
                    } else {
                        viewModel.relatedTeasers.value as List<*>
                    }
                    // keep only teasers that carry a non-empty audio url
                    viewModel.audioTeasers = value.filter { item ->
                        val audioUrl = (item as ArticleTeaser).audio?.url
                        audioUrl != null && audioUrl.length != 0
                    }
                }
                val related = viewModel.audioTeasers
                // The tapped teaser from second and two fixed tag strings go to playAll together
                // with the filtered list.
                queueViewModel.playAll(related ?: emptyList(), second as ArticleTeaser, "related_article", "teaser")
                Unit
            }
        }

        14 -> {
            run {
                val episode = subject as Episode
                // History is looked up first by episode id, then by the audio id in the second
                // map; a missing audio looks up the null key. Example: no entry for the episode id
                // but one for its audio id with position 120000 gives a copy at 120000; no match
                // in either map sets both fields to 0.
                var history = (first as LinkedHashMap<Any?, Any?>)[episode.id] as PlaybackHistory?
                if (history == null) {
                    val audio = episode.audio
                    history = (second as LinkedHashMap<Any?, Any?>)[audio?.id] as PlaybackHistory?
                }
                val position = history?.position ?: 0L
                val lastPlayedAt = history?.lastPlayedAt ?: 0L
                episode.copy(position = position, lastPlayedAt = lastPlayedAt)
            }
        }

        15 -> {
            run {
                val registry = subject as ResultListenerRegistry
                val owner = first as c0_2
                val onClosed = second as Function0<*>
                // Registers for the result key video_player_closed, tied to owner; onClosed is
                // wrapped in ResultCallback, not called here.
                registry.listen("video_player_closed", owner, ResultCallback(onClosed, 29))
                Unit
            }
        }

        16 -> {
            run {
                val context = first as Context
                val folder = second as String?
                for (entry in (subject as AnimationComposition).getImages().values) {
                    val asset = entry!!
                    val bitmap: Bitmap? = asset.bitmap
                    val fileName = asset.fileName
                    if (bitmap == null) {
                        // inline images come as base64 data URLs
                        if (fileName!!.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                            try {
                                // Takes everything after the first comma as the payload. Example:
                                // data:image/png;base64,<payload> yields <payload>.
                                val encoded = fileName.substring(fileName.indexOf(',') + 1)
                                val bytes = Base64.decode(encoded, Base64.DEFAULT)
                                val options = BitmapFactory.Options()
                                options.inScaled = true
                                // Declares the encoded image as 160 dpi, Android's baseline
                                // density, with scaling allowed.
                                options.inDensity = 160
                                asset.bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size, options)
                            } catch (e: IllegalArgumentException) {
                                // A malformed payload is only logged; the loop goes on to the
                                // asset fallback below.
                                AnimationLogger.warning("data URL did not have correct base64 format.", e)
                            }
                        }
                    }
                    // Falls back to the app assets when no bitmap exists yet and a folder is
                    // given; with a null folder such images stay without a bitmap.
                    if (asset.bitmap == null && folder != null) {
                        val stream: InputStream?
                        try {
                            // The folder is joined without a separator, so it must end with one.
                            // Example: images/ plus img_0.png opens images/img_0.png.
                            stream = context.assets.open(folder + fileName)
                        } catch (e: IOException) {
                            AnimationLogger.warning("Unable to open asset.", e)
                            // An asset that cannot be opened is skipped and the next image is
                            // tried.
                            continue
                        }
                        stream!!
                        try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            val decoded: Bitmap? = BitmapFactoryInstrumentation.decodeStream(stream, null, options)
                            // The decoded bitmap and the asset's declared width and height go to
                            // BitmapUtils.resizeIfNeeded, and its result is stored on the asset.
                            asset.bitmap = BitmapUtils.resizeIfNeeded(asset.width, asset.height, decoded)
                        } catch (e: IllegalArgumentException) {
                            AnimationLogger.warning("Unable to decode image.", e)
                        } finally {
                            // The stream is closed in every case; a failure to close is only
                            // logged.
                            try {
                                stream.close()
                            } catch (e: IOException) {
                                AnimationLogger.warning("Unable to close asset.", e)
                            }
                        }
                    }
                }
                Unit
            }
        }

        17 -> {
            run {
                val podcastId = second as String
                val repository = first as PodcastRepository
                val limit = subject as Int?
                val stream: EpisodeStream
                // A null limit builds the unpaged EpisodesQuery, and any value builds
                // EpisodesPageQuery with that count; the two streams also differ in their second
                // EpisodeStream argument. Both queries name the episode_remote_keys and episodes
                // tables.
                if (limit == null) {
                    val dao = repository.episodeDao
                    val flow = RoomQueries.createFlow(
                        dao.database,
                        false,
                        arrayOf("episode_remote_keys", "episodes"),
                        EpisodesQuery(podcastId, dao, 1)
                    )
                    stream = EpisodeStream(flow, 2)
                } else {
                    val dao = repository.episodeDao
                    val count: Int = limit
                    val flow = RoomQueries.createFlow(
                        dao.database,
                        false,
                        arrayOf("episode_remote_keys", "episodes"),
                        EpisodesPageQuery(podcastId, count, dao, 1)
                    )
                    stream = EpisodeStream(flow, 3)
                }
                stream
            }
        }

        18 -> {
            run {
                val dao = (subject as LastVisitedRepository).dao
                val contentId = first as String
                val contentType = second as String
                val currentTimeMillis = System.currentTimeMillis()
                // The time is read at call time, so each call issues an insert stamped with a
                // fresh timestamp; the id is passed as 0.
                val entity = LastVisitedContentEntity(0, contentId, contentType, currentTimeMillis)
                RoomQueries.perform(dao.database, false, true, InsertOperation(24, dao, entity))
                Unit
            }
        }

        19 -> {
            run {
                // Any Exception from the engine, not only network ones, becomes a ResponseResult
                // built from the exception instead of being thrown.
                try {
                    val response = ((subject as RequestExecutor).engine as HttpEngine).execute(
                        first as HttpRequestData,
                        second as RequestOptions
                    )
                    val status = response.status
                    val body = response.body
                    val message = response.message
                    val headers = response.headers
                    // On success the status, body, message and headers are copied into the result,
                    // with null in the last slot.
                    ResponseResult(status, body, message, headers, null)
                } catch (e: Exception) {
                    ResponseResult(e)
                }
            }
        }

        20 -> {
            run {
                val lastValue = first as Ref.ObjectRef<Any?>
                val ticker = second as ReceiveChannel<*>
                (subject as ChannelResult<*>)
                    .onSuccess { lastValue.element = it }
                    .onFailure {
                        // A failed result with a cause rethrows it. A close without a cause
                        // cancels the ticker channel with ChildCancelledException and stores DONE,
                        // so readers of the ref can tell the source has ended.
                        it?.let { error -> throw error }
                        ticker.cancel(ChildCancelledException())
                        lastValue.element = DONE
                    }
                Unit
            }
        }

        21 -> {
            run {
                val scope = subject as CoroutineScope
                val coordinator = first as SessionCoordinator
                val store = second as SessionStore
                // Four SessionTask coroutines start without this branch waiting; only the first
                // runs in the coordinator's context, the others in the scope's own context. They
                // differ in their last argument.
                scope.launch(coordinator.context, block = SessionTask(store, coordinator, null, 2))
                scope.launch(block = SessionTask(store, coordinator, null, 3))
                scope.launch(block = SessionTask(store, coordinator, null, 1))
                scope.launch(block = SessionTask(store, coordinator, null, 0))
                Unit
            }
        }

        22 -> {
            run {
                val tracker = subject as AnalyticsTracker
                val event = first as AnalyticsEvent
                val attributes = second as Map<*, *>
                // Each agent is checked with isAgentEnabled, and disabled agents get nothing. A
                // failing agent is logged and the loop goes on, so one broken agent does not stop
                // the rest.
                for (agent in tracker.agents as Iterable<AnalyticsAgent>) {
                    if (tracker.isAgentEnabled(agent)) {
                        try {
                            agent.send(event, attributes)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            val tree = LogForest.tree
                            tree.tag("AnalyticsRepositoryImpl")
                            // Logged under the tag AnalyticsRepositoryImpl with the agent's simple
                            // class name and the event name.
                            tree.warn(e, "Analytics agent %s failed to send event %s", agent.javaClass.simpleName, event.name)
                        }
                    }
                }
                Unit
            }
        }

        23 -> {
            run {
                val scope = subject as CoroutineScope
                // UNDISPATCHED runs each SyncTask in the calling thread until its first suspension
                // before launch returns, so both start in this order. The branch returns the
                // second Job, since the last launch is the block's value.
                val start = CoroutineStart.UNDISPATCHED
                val monitor = first as ConnectionMonitor
                val controller = second as SyncController
                scope.launch(start = start, block = SyncTask(monitor, controller, null, 1))
                scope.launch(start = start, block = SyncTask(monitor, controller, null, 2))
            }
        }

        24 -> {
            run {
                val function1 = first as Function1<Any?, *>
                val snapshotState = second as MutableState<Boolean>
                val state = subject as VisibilityState
                // Only Visible and Hidden act; any other VisibilityState neither changes the flag
                // nor sends an event. The flag is set before the event goes out, so the handler
                // already sees the new value.
                if (state is Visible) {
                    snapshotState.value = true
                    function1.invoke(ShownEvent)
                } else if (state is Hidden) {
                    snapshotState.value = false
                    function1.invoke(HiddenEvent)
                }
                Unit
            }
        }

        25 -> {
            run {
                val context = subject as Context
                // With TalkBack on, orientation is never changed here.
                if (AccessibilityUtils.isTalkBackEnabled(context)) {
                    return@run Unit
                }
                // Needs the first state true; if it is false nothing changes. Then a true second
                // state pins the current orientation: configuration orientation 2 is Android's
                // landscape and requests 6, sensor landscape, otherwise 1, portrait. A false
                // second state requests 4, which hands rotation back to the sensor.
                if ((first as State<*>).value as Boolean) {
                    if ((second as State<*>).value as Boolean) {
                        if (context.resources.configuration.orientation == 2) {
                            // findActivity may return null; then no orientation is requested.
                            val activity: Activity? = ActivityFinder.findActivity(context)
                            activity?.requestedOrientation = 6
                        } else {
                            val activity: Activity? = ActivityFinder.findActivity(context)
                            activity?.requestedOrientation = 1
                        }
                    } else {
                        val activity: Activity? = ActivityFinder.findActivity(context)
                        activity?.requestedOrientation = 4
                    }
                }
                Unit
            }
        }

        26 -> {
            run {
                // Appends URLs to the caller's list in a fixed order: audio, main image, alternate
                // image, then body parts in document order. Nothing is de-duplicated. Example: an
                // article with audio, a main image and two image parts adds 4 entries.
                val arrayList = first as ArrayList<Any?>
                val data = subject as ArticleDetailData
                val audio = data.content().audio
                if (audio != null) {
                    val audioUrl = audio.url
                    if (audioUrl != null) {
                        arrayList.add(audioUrl)
                    }
                }
                val image = data.content().image
                if (image != null) {
                    val main = image.main
                    if (main != null) {
                        val url = main.url
                        if (url != null) {
                            arrayList.add(url)
                        }
                    }
                }
                // content() is read again for the alternate image, which lands after the main
                // image in the list.
                val image2 = data.content().image
                if (image2 != null) {
                    val alternate = image2.alternate
                    if (alternate != null) {
                        val url = alternate.url
                        if (url != null) {
                            arrayList.add(url)
                        }
                    }
                }
                // Image parts add their url as is, infographics add their image url only when it
                // is non-empty, and info boxes add the urls of their direct image parts only; info
                // boxes nested inside are not searched.
                for (bodyPart in data.body.parts as Iterable<BodyPart>) {
                    if (bodyPart is ImageBodyPart) {
                        arrayList.add(bodyPart.url)
                        continue
                    }
                    if (bodyPart is InfographicBodyPart) {
                        val posterUrl: CharSequence? = bodyPart.imageUrl
                        if (posterUrl != null && posterUrl.length > 0) {
                            arrayList.add(posterUrl)
                        }
                        continue
                    }
                    if (bodyPart is InfoBoxBodyPart) {
                        for (innerPart in bodyPart.parts as List<BodyPart>) {
                            if (innerPart is ImageBodyPart) {
                                arrayList.add(innerPart.url)
                            }
                        }
                    }
                }
                Unit
            }
        }

        27 -> {
            run {
                // content ids of the downloads whose status is 8
                val downloadedIds = ((subject as DownloadState).entries as Iterable<*>)
                    .filter { entry ->
                        val info = (entry as DownloadEntry).info
                        info != null && info.status == 8
                    }
                    .map { entry -> (entry as DownloadEntry).request.contentId }
                (first as List<*>).filter { item ->
                    val id = item as String
                    val cp2Id = ContentIdConverter.convert(id, ContentPlatform.CP2)
                    val cp1Id = ContentIdConverter.convert(id, ContentPlatform.CP1)
                    // indexOfFirst returns -1 only when no download matched, so the id is kept.
                    downloadedIds.indexOfFirst { it == id || it == cp2Id || it == cp1Id } == -1
                }
            }
        }

        28 -> {
            run {
                // The subject holds the set of entries in transition. Each one no longer on the
                // presenter's back stack and not in the disposing list has its transition
                // completed; entries still on the stack or being disposed are left untouched.
                val entries = (subject as State<*>).value as Set<*>
                val presenter: NavigatorBase = first as DialogPresenter
                val disposing = second as SnapshotStateList<Any?>
                for (entry in entries as Iterable<BackStackItem>) {
                    if (!(presenter.navState().backStack.flow.value as List<Any?>).contains(entry) && !disposing.contains(entry)) {
                        presenter.navState().completeTransition(entry)
                    }
                }
                Unit
            }
        }

        else -> {
            run {
                // Looks the podcast up by id or by slug, chosen by the selector type, and returns
                // a Result instead of throwing for everything but cancellation.
                val selector = first as PodcastSelector
                val podcastDao = second as PodcastDao
                val outcome: Result<Any?> = try {
                    val podcast = when (selector) {
                        is ById -> podcastDao.findById(selector.id)
                        is BySlug -> podcastDao.findBySlug(selector.slug)
                    }
                    // A missing row throws IllegalStateException naming the selector; the handlers
                    // below catch it, so not-found ends as a failed Result rather than an
                    // exception.
                    if (podcast == null) {
                        val message = when (selector) {
                            is ById -> "Podcast show with ID " + selector.id + " not found in DB"
                            is BySlug -> "Podcast show with slug " + selector.slug + " not found in DB"
                        }
                        throw IllegalStateException(message)
                    }
                    Result.success(PodcastMapper.toPodcast(podcast))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: GraphQlHttpException) {
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    Result.failure(HttpFailure(e.statusCode, e, details))
                } catch (e: GraphQlNetworkException) {
                    val type = if (e.cause is UnknownHostException) ErrorType.NETWORK_OFFLINE
                    else if (e.cause is SocketTimeoutException) ErrorType.NETWORK_TIMEOUT
                    else ErrorType.APOLLO_ERROR
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    Result.failure(ApiFailure(type, e, details))
                } catch (e: GraphQlException) {
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    Result.failure(ApiFailure(ErrorType.APOLLO_ERROR, e, details))
                } catch (e: SocketTimeoutException) {
                    val details = ErrorDetails(125, null, null, null, null, null, null, null)
                    Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, details))
                } catch (e: UnknownHostException) {
                    val details = ErrorDetails(125, null, null, null, null, null, null, null)
                    Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, details))
                } catch (e: ConnectException) {
                    val details = ErrorDetails(125, null, null, null, null, null, null, null)
                    Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, details))
                } catch (e: HttpException) {
                    val code = e.code()
                    // The url comes from the raw request and is null when there is no response;
                    // the status code goes in both as a number and as text. Example: a 404 gives
                    // code 404 and the text 404 in the details.
                    val url = e.response()?.raw()?.request?.url?.toString()
                    val codeText = e.code().toString()
                    val details = ErrorDetails(116, url, null, null, codeText, null, null, null)
                    Result.failure(HttpFailure(code, e, details))
                } catch (e: AppFailure) {
                    // AppFailure values are passed on unwrapped.
                    Result.failure(e)
                } catch (e: Exception) {
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    // Any other exception becomes GENERIC_ERROR.
                    Result.failure(ApiFailure(ErrorType.GENERIC_ERROR, e, details))
                }
                outcome
            }
        }
    }
}
