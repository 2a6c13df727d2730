/*
 * Runs one of thirteen unrelated coroutine bodies, chosen by caseIndex: unzipping a download job,
 * home-screen quick link and article taps, loading a featured event video, tracking visible list
 * items, saving podcast series, Insider calendar and follow actions, a For You topics request,
 * widget updates, counted flow collection and podcast playback. Each constructor fixes caseIndex
 * and writes its inputs into the shared slots firstArg to fourthArg and intArg. invoke then calls
 * the matching private method, which casts those slots back by position, so the slot a constructor
 * fills must match the cast its method makes. Every branch returns Unit except fetchMyTopics,
 * which returns a Result.
 */
package app.download

import analytics.ContentAnalytics
import analytics.PositionAnalytics
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import archive.UnzipBlock
import articlerepo.ArticleRepositoryImpl
import audioplayer.DisplayMode
import audioplayer.SaveSeriesBlock
import calendar.AccessRequired
import calendar.ActionCompleted
import calendar.ActionFailed
import calendar.CalendarActionFlow
import calendar.CalendarActionParams
import calendar.CalendarActionResult
import calendar.LoginRequired
import calendar.NetworkUnavailable
import carousel.VisibleItemCollector
import carousel.VisibleItemProvider
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.network.model.foryou.ForYouApiResponse
import com.priraro.liskov.core.ui.model.collection.FeaturedInsiderEventCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiver
import com.google.android.gms.internal.measurement.a4_2
import dialogs.DialogButtons
import dialogs.DialogControllerImpl
import dialogs.DialogModel
import downloads.DownloadError
import app.podcast.PodcastEpisode
import errors.DownloadErrorType
import errors.ErrorMetadata
import errors.ErrorType
import errors.NetworkErrorType
import eventdetails.EventDetails
import events.EventType
import events.EventVideo
import exceptions.AppException
import exceptions.GeneralException
import exceptions.HttpStatusException
import exceptions.NetworkException
import feed.LoadedContent
import feed.OpenArticle
import feed.PlayMedia
import feed.ShowAccessRestriction
import follow.FollowAction
import foryou.ForYouRemoteDataSource
import home.HomeViewModel
import home.IndexedValueHandler
import ids.MediaIds
import insider.DialogAction
import insider.InsiderAccessRestricted
import insider.InsiderError
import insider.InsiderMessage
import insider.InsiderViewModel
import insider.UnfollowBlock
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.ZoneId
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lists.ListState
import media.EpisodeDto
import media.EpisodeWithSeries
import media.MediaItem
import media.MediaSeries
import navigation.LoginDestination
import playback.SymeZaRequest
import playback.PlaybackEvent
import podcasts.PodcastRepository
import podcastshow.PodcastShowStateUpdate
import app.navigation4.PodcastShowViewModel
import reducers.StateUpdate
import resources.AndroidResourceProvider
import retrofit2.HttpException
import screens.ScreenInfo
import json.ScrollHandler
import videorequest.VideoRequest
import viewmodel.BaseViewModel

/**
 * Implements the suspend function type directly, so an instance can be passed wherever a suspend
 * (CoroutineScope) -> Any? block is expected; only caseIndex decides what a call does.
 */
class InsiderActionCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * Fixed at construction; 0 to 11 map to named branches in invoke and any other value falls
     * through to playPodcastEpisode.
     */
    private val caseIndex: Int
    /**
     * The slots are untyped and reused per case, e.g. firstArg holds a DownloadJob in case 0 but
     * the cursor String in case 8.
     */
    private var firstArg: Any? = null
    private var secondArg: Any? = null
    /**
     * Stays 0 for constructors that never set it, such as those for cases 0, 2, 3 and 5.
     */
    private var intArg: Int = 0
    private var thirdArg: Any? = null
    private var fourthArg: Any? = null

    /**
     * Case 0 keeps only the job, in firstArg; the continuation argument is not stored.
     */
    constructor(job: DownloadJob, completion: Continuation<*>?) {
        caseIndex = 0
        firstArg = job
    }

    constructor(
        receiver: TwibGlanceAppWidgetReceiver,
        context: Context,
        widgetId: Int,
        extra: Any?,
        completion: Continuation<*>?,
        caseIndex: Int
    ) {
        // The caller chooses 9 or 10: case 9 reads only receiver and context, while case 10 also
        // reads widgetId and needs extra to be a String.
        this.caseIndex = caseIndex
        secondArg = receiver
        firstArg = context
        intArg = widgetId
        thirdArg = extra
    }

    constructor(
        mode: DisplayMode,
        listState: ListState,
        index: Int,
        scrollHandler: ScrollHandler,
        state: State<*>,
        completion: Continuation<*>?
    ) {
        // Case 4: the display mode is checked first, and the other four values feed the scroll
        // tracking flow.
        caseIndex = 4
        fourthArg = mode
        secondArg = listState
        intArg = index
        firstArg = scrollHandler
        thirdArg = state
    }

    constructor(viewModel: HomeViewModel, completion: Continuation<*>?) {
        // The view model goes into thirdArg here, not firstArg, because loadFeaturedEventVideo
        // casts thirdArg.
        caseIndex = 3
        thirdArg = viewModel
    }

    constructor(viewModel: HomeViewModel, mediaId: String, completion: Continuation<*>?) {
        // Case 2: the view model and the tapped media id, read back by openQuickLink.
        caseIndex = 2
        firstArg = viewModel
        thirdArg = mediaId
    }

    constructor(episodes: ArrayList<*>, repository: PodcastRepository, completion: Continuation<*>?) {
        // The list must hold EpisodeDto elements, since saveNewSeries iterates it as
        // ArrayList<EpisodeDto>.
        caseIndex = 5
        fourthArg = episodes
        firstArg = repository
    }

    constructor(
        viewModel: InsiderViewModel,
        event: EventDetails,
        source: String,
        index: Int,
        position: Int?,
        completion: Continuation<*>?
    ) {
        // Case 6: position may be null and is read back as Int? when the analytics position is
        // built.
        caseIndex = 6
        fourthArg = viewModel
        secondArg = event
        firstArg = source
        intArg = index
        thirdArg = position
    }

    constructor(
        viewModel: InsiderViewModel,
        action: FollowAction,
        topicId: String,
        contentId: String,
        index: Int,
        completion: Continuation<*>?
    ) {
        // Case 7: topicId is only read on the logged-in paths; contentId and index feed the
        // analytics values.
        caseIndex = 7
        fourthArg = viewModel
        secondArg = action
        firstArg = topicId
        thirdArg = contentId
        intArg = index
    }

    constructor(
        source: Flow<*>,
        remaining: AtomicInteger,
        channel: vu.d3,
        target: tg.e_2,
        index: Int,
        completion: Continuation<*>?
    ) {
        // Case 11: remaining is one counter shared by every task started against the same channel,
        // so it must start at the number of those tasks.
        caseIndex = 11
        secondArg = source
        firstArg = remaining
        thirdArg = target
        intArg = index
        fourthArg = channel
    }

    constructor(
        dataSource: ForYouRemoteDataSource,
        limit: Int,
        cursor: String,
        filter: String,
        completion: Continuation<*>?
    ) {
        // Case 8: limit, cursor and filter go to getMyTopics in that order.
        caseIndex = 8
        secondArg = dataSource
        intArg = limit
        firstArg = cursor
        thirdArg = filter
    }

    constructor(
        viewModel: BaseViewModel,
        id: String,
        extra: Any?,
        completion: Continuation<*>?,
        caseIndex: Int
    ) {
        // Serves case 1 (a HomeViewModel with collection id and article id) and the default branch
        // (a PodcastShowViewModel with article id and PodcastEpisode), so the view model type
        // passed must match the caseIndex.
        this.caseIndex = caseIndex
        secondArg = viewModel
        firstArg = id
        thirdArg = extra
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                unzipDownloadedFiles()
            }

            1 -> {
                openCollectionArticle()
            }

            2 -> {
                openQuickLink()
            }

            3 -> {
                loadFeaturedEventVideo()
            }

            4 -> {
                trackVisibleItems()
            }

            5 -> {
                saveNewSeries()
            }

            6 -> {
                addToCalendar()
            }

            7 -> {
                toggleFollowState()
            }

            8 -> {
                fetchMyTopics()
            }

            9 -> {
                refreshWidgets(scope)
            }

            10 -> {
                updateWidget(scope)
            }

            11 -> {
                runCountedTask()
            }

            else -> {
                // Any index outside 0 to 11, including 12, lands here.
                playPodcastEpisode()
            }
        }
    }

    private suspend fun unzipDownloadedFiles(): Any? {
        val job = firstArg as DownloadJob
        try {
            // The start time and RUNNING are set before any work; endTime is written in finally,
            // so every outcome gets both timestamps.
            job.startTime = System.currentTimeMillis()
            job.status = DownloadStatus.RUNNING
            val files = ArrayList<Any?>()
            for (entry in job.request.entries) {
                // Only zipped entries that have a downloaded file count; a request with none of
                // them still ends SUCCESS with an empty file list.
                if (!entry.info.isZipped) {
                    continue
                }
                val downloaded = entry.file ?: continue
                val unzipper = job.fileUnzipper
                val file = File(downloaded.path)
                // Each archive is unzipped on the unzipper's own dispatcher, and its files are
                // appended in entry order.
                files.addAll(withContext(unzipper.dispatcher, UnzipBlock(file, unzipper, null, 11)))
            }
            // The list is assigned only after every entry has been unzipped, so a failure partway
            // through leaves unzippedFiles as it was.
            job.unzippedFiles = files
            job.status = DownloadStatus.SUCCESS
        } catch (e: CancellationException) {
            ol1.d_2.a.e(e)
            job.status = DownloadStatus.CANCELED
        } catch (e: Exception) {
            // Any other failure is stored as an UNZIP_ERROR, tagged with the request item's id.
            job.error = DownloadError(
                DownloadErrorType.UNZIP_ERROR,
                e,
                ErrorMetadata(125, null, job.request.item.id, null, null, null, null, null)
            )
            job.status = DownloadStatus.FAILED
        } finally {
            job.endTime = System.currentTimeMillis()
        }
        return Unit
    }

    private suspend fun openCollectionArticle(): Any? {
        val viewModel = secondArg as HomeViewModel
        val collections = viewModel.getCollections()
        // An unknown collection id ends the call without sending any event.
        val collection = viewModel.findCollection(firstArg as String) ?: return Unit
        val collectionIndex = collections.indexOf(collection)
        val articles = collection.getItems().map { it.content.article }
        val articleId = thirdArg as String
        // The article is matched by id inside that collection; if none matches, nothing is sent.
        val article = articles.firstOrNull { it.articleId == articleId } ?: return Unit
        // A non-null restriction replaces opening the article with the access restriction screen.
        val restriction = viewModel.dependencies.accessChecker.check(article)
        if (restriction != null) {
            viewModel.sendEvent(ShowAccessRestriction(restriction, false))
        } else {
            viewModel.sendEvent(OpenArticle(article, collectionIndex))
        }
        return Unit
    }

    private suspend fun openQuickLink(): Any? {
        val viewModel = firstArg as HomeViewModel
        // Only the first quick links collection is used; if there is none, teasers is empty and
        // the tap is logged and ignored below.
        val quickLinks = viewModel.getCollections().filterIsInstance<QuickLinksCollectionTeaser>().firstOrNull()
        // Negative progress values are clamped to zero
        val teasers = quickLinks?.items?.map { item ->
            val teaser = item.teaser
            val progress = item.progress
            // Each teaser's media takes its position and duration from the item's progress record,
            // not from the teaser.
            teaser.copy(
                media = teaser.media.copy(
                    position = progress.position.coerceAtLeast(0L),
                    duration = progress.duration.coerceAtLeast(0L)
                )
            )
        } ?: emptyList()
        val mediaId = thirdArg as String
        // indexOfFirst gives -1 when no teaser has the id, and getOrNull(-1) is null, so an
        // unmatched tap takes the ignored branch.
        val tappedIndex = teasers.indexOfFirst { it.media.id == mediaId }
        val tapped = teasers.getOrNull(tappedIndex)
        if (tapped == null) {
            ol1.d_2.a.a("Quick Link tap ignored: tapped card has no playable media")
            return Unit
        }
        // The queue is the tapped item plus every item after it, e.g. tapping index 2 of five
        // teasers queues items 2, 3 and 4.
        val queue = teasers.drop(tappedIndex)
        // The collection position sent with PlayMedia comes from a fresh getCollections call.
        val collectionIndex = viewModel.getCollections().indexOfFirst { it is QuickLinksCollectionTeaser }
        val restriction = viewModel.dependencies.accessChecker.check(tapped)
        if (restriction != null) {
            viewModel.sendEvent(ShowAccessRestriction(restriction, false))
        } else {
            viewModel.sendEvent(PlayMedia(tapped, queue, collectionIndex))
        }
        return Unit
    }

    private suspend fun loadFeaturedEventVideo(): Any? {
        val viewModel = thirdArg as HomeViewModel
        val collections = viewModel.getCollections()
        // Only the first featured event teaser is considered; without one the call ends.
        val teaserIndex = collections.indexOfFirst { it is FeaturedInsiderEventCollectionTeaser }
        if (teaserIndex == -1) {
            return Unit
        }
        val teaser = collections[teaserIndex] as FeaturedInsiderEventCollectionTeaser
        val event = teaser.event ?: return Unit
        val videoRef = event.videoRef
        // A video is fetched only for VOD events that carry a video reference.
        if (event.type != EventType.VOD || videoRef == null) {
            return Unit
        }
        // A failed fetch is logged and treated as no details, so the state is left unchanged.
        val details = try {
            viewModel.dependencies.fetchEventVideo.getVideo(VideoRequest(videoRef.id))
        } catch (e: Exception) {
            ol1.d_2.a.f(e, "Failed to fetch Brirarix video data")
            null
        }
        if (details != null) {
            val updatedEvent = event.copy(
                videoInfo = EventVideo(details.streamUrl, details.durationMs, details.thumbnailUrl, details.title, true)
            )
            // The collection list is rebuilt, replacing only the entry at teaserIndex with the
            // teaser that holds the enriched event.
            val updated = collections.mapIndexed { index, item ->
                if (index == teaserIndex) teaser.copy(event = updatedEvent) else item
            }
            // The update is applied only while the screen shows loaded content; otherwise the
            // fetched video is dropped.
            if (viewModel.stateStore().state.value.content is LoadedContent) {
                viewModel.setState(StateUpdate(3, updated))
            }
        }
        return Unit
    }

    private suspend fun trackVisibleItems(): Any? {
        // Visible items are tracked only in NORMAL display mode.
        if (fourthArg as DisplayMode != DisplayMode.NORMAL) {
            return Unit
        }
        val listState = secondArg as ListState
        val index = intArg
        val scrollHandler = firstArg as ScrollHandler
        val handler = IndexedValueHandler(index, thirdArg as State<*>, 1)
        // snapshotFlow emits whenever the snapshot state read by the provider changes;
        // distinctUntilChanged drops repeats, and debounce(200) lets only a set that has held for
        // 200 ms reach the collector, so a fast scroll reports just where it settles.
        snapshotFlow(VisibleItemProvider(listState, 1))
            .distinctUntilChanged()
            .debounce(200L)
            .collect(VisibleItemCollector(handler, index, scrollHandler))
        // snapshotFlow never completes on its own, so collect above suspends until the coroutine
        // is cancelled.
        return Unit
    }

    private suspend fun saveNewSeries(): Any? {
        val repository = firstArg as PodcastRepository
        val mapped = ArrayList<EpisodeWithSeries>()
        for (dto in fourthArg as ArrayList<EpisodeDto>) {
            // Blank strings count as missing throughout this mapping, via takeUnless {
            // it.isBlank() }.
            val episodeId = dto.id?.takeUnless { it.isBlank() }
            val audioInfo = dto.audio
            val audioUrl = audioInfo?.url?.takeUnless { it.isBlank() }
            val seriesInfo = dto.series
            val seriesId = seriesInfo?.id?.takeUnless { it.isBlank() }
            // Entries without an id, audio url or series id are skipped
            if (episodeId == null || audioInfo == null || audioUrl == null || seriesInfo == null || seriesId == null) {
                continue
            }
            // A missing or non-positive duration becomes 0; the seconds become milliseconds below,
            // e.g. 90 gives 90000.
            val durationSeconds = audioInfo.duration?.takeIf { it > 0 }?.toLong() ?: 0L
            val audio = Audio(
                MediaIds.fromUrl(audioUrl),
                audioUrl,
                durationSeconds * 1000,
                audioInfo.transcriptUrl?.takeUnless { it.isBlank() }
            )
            val image = a4_2.n(dto.imageUrl?.takeUnless { it.isBlank() })
            // The media type is matched without regard to case, so "video" becomes "VIDEO"; any
            // other value becomes null.
            val mediaType = audioInfo.mediaType?.let { type ->
                when {
                    type.equals("VIDEO", ignoreCase = true) -> "VIDEO"
                    type.equals("AUDIO", ignoreCase = true) -> "AUDIO"
                    else -> null
                }
            }
            val episode = MediaItem(
                episodeId, episodeId, dto.title ?: "", "", dto.subtitle?.takeUnless { it.isBlank() },
                dto.description ?: "", "", "", "", audio, image, seriesId, false, false, 0, 0, 0L, 0L,
                dto.isFree ?: true, mediaType, dto.publishedDate ?: "", null, dto.url?.takeUnless { it.isBlank() }
            )
            // The series title falls back to the episode's seriesTitle, then to an empty string.
            val seriesTitle = seriesInfo.title?.takeUnless { it.isBlank() } ?: dto.seriesTitle ?: ""
            val accessType = seriesInfo.accessType?.let { type ->
                when {
                    type.equals("INSIDER", ignoreCase = true) -> "INSIDER"
                    type.equals("NON_INSIDER", ignoreCase = true) -> "NON_INSIDER"
                    else -> null
                }
            }
            val series = MediaSeries(
                seriesId, seriesId, seriesTitle, "", seriesInfo.description ?: "", seriesInfo.tagline ?: "",
                "", "", null, seriesInfo.imageUrl?.takeUnless { it.isBlank() }, 0, null,
                seriesInfo.websiteUrl?.takeUnless { it.isBlank() },
                seriesInfo.rssUrl?.takeUnless { it.isBlank() },
                seriesInfo.appleUrl?.takeUnless { it.isBlank() },
                seriesInfo.spotifyUrl?.takeUnless { it.isBlank() },
                accessType
            )
            mapped.add(EpisodeWithSeries(episode, series))
        }
        // Keeps the first episode seen for each series, e.g. three episodes from series A and one
        // from B give two entries.
        val unique = mapped.distinctBy { it.series.id }
        if (unique.isEmpty()) {
            return Unit
        }
        // Existing series are looked up in chunks of 500 ids
        val existingIds = unique.map { it.series.id }
            .chunked(500)
            .flatMap { repository.seriesDao.findExisting(it) }
            .mapTo(HashSet()) { it.id }
        // Set once any save reports true; it decides whether observers are told about a change.
        var inserted = false
        try {
            for (item in unique) {
                if (!existingIds.contains(item.series.id)) {
                    val store = repository.seriesStore
                    // Only series not already stored are saved, each on the store's dispatcher.
                    if (withContext(store.dispatcher, SaveSeriesBlock(item, store, null, 8))) {
                        inserted = true
                    }
                }
            }
        } finally {
            // In finally, so if an earlier save worked and a later one throws, the counter still
            // moves; it moves by one per call however many series were inserted.
            if (inserted) {
                repository.seriesUpdates.update { it + 1 }
            }
        }
        return Unit
    }

    private suspend fun addToCalendar(): Any? {
        val event = secondArg as EventDetails
        val viewModel = fourthArg as InsiderViewModel
        val resources = viewModel.resourceProvider
        // The analytics content and position are built from the source label and the list index
        // and position passed in.
        val content = InsiderViewModel.analyticsContentFor(event, firstArg as String)
        val position = viewModel.analyticsPositionFor(intArg, thirdArg as Int?)
        // The event is sent with the device's default time zone id.
        val timeZone = ZoneId.systemDefault().id
        // The title is the localized prefix string followed by the event title.
        val title = (resources as AndroidResourceProvider).getString(R.string.insider_title_appended_text) + event.title
        // Trailing slashes are trimmed from both parts, e.g. "base/" and "events/one/" give
        // "base/events/one"; a blank base means no URL at all.
        var baseUrl: String? = event.site.baseUrl.trimEnd('/')
        if (baseUrl.isNullOrBlank()) {
            baseUrl = null
        }
        val eventUrl = if (baseUrl == null) null else "$baseUrl/${event.path.trimEnd('/')}"
        val params = CalendarActionParams(
            event.id,
            event.startTime,
            event.location,
            timeZone,
            title,
            event.description,
            eventUrl,
            content,
            position
        )
        val repository = viewModel.calendarActionUseCase.repository
        // Only the first emission of the calendar flow is used.
        val result: Result<CalendarActionResult> = flow(CalendarActionFlow(repository, params, null)).first()
        val error = result.exceptionOrNull()
        // A failed Result is logged and sent as InsiderError; the when below is then skipped
        // because isSuccess is false.
        if (error != null) {
            ol1.d_2.a.f(error, "CalendarActionUseCase failed")
            viewModel.sendEvent(InsiderError(error))
        }
        if (result.isSuccess) {
            // Each kind of successful result maps to one UI reaction: a restriction, a network
            // error dialog, the login screen, an error event or a message.
            when (val actionResult = result.getOrThrow()) {
                is AccessRequired -> {
                    viewModel.sendEvent(InsiderAccessRestricted(actionResult.restriction))
                }

                is NetworkUnavailable -> {
                    viewModel.showError(null, resources.getString(R.string.video_network_error_dialog_message))
                }

                is LoginRequired -> {
                    viewModel.navigate(LoginDestination(true, 7))
                }

                is ActionFailed -> {
                    val cause = actionResult.error
                    ol1.d_2.a.f(cause, "Error found is ${cause.message}")
                    viewModel.sendEvent(InsiderError(cause))
                }

                is ActionCompleted -> {
                    // An ActionCompleted that did not succeed is only logged; the user sees
                    // nothing.
                    if (actionResult.isSuccessful) {
                        // The message text depends on whether the user was authenticated when the
                        // action ran.
                        val message = if (actionResult.isAuthenticated) {
                            resources.getString(R.string.text_insider_user_authenticated_message)
                        } else {
                            resources.getString(R.string.text_insider_user_not_authenticated_message)
                        }
                        viewModel.sendEvent(InsiderMessage(message))
                    } else {
                        ol1.d_2.a.a("Operating is not successful")
                    }
                }
            }
        }
        return Unit
    }

    private suspend fun toggleFollowState(): Any? {
        val index = intArg
        val contentId = thirdArg as String
        val action = secondArg as FollowAction
        val viewModel = fourthArg as InsiderViewModel
        // A logged-in FOLLOW calls follow directly and returns.
        if (viewModel.userUseCases.isLoggedIn() && action == FollowAction.FOLLOW) {
            val topicId = firstArg as String
            val content = InsiderViewModel.analyticsContentForId(contentId)
            val position = viewModel.analyticsPosition(index)
            viewModel.follow(topicId, content, position)
            return Unit
        }
        if (viewModel.userUseCases.isLoggedIn() && action == FollowAction.UNFOLLOW) {
            val topicId = firstArg as String
            val content = InsiderViewModel.analyticsContentForId(contentId)
            val position = viewModel.analyticsPosition(index)
            // UNFOLLOW is launched in the view model's own scope, so this call returns without
            // waiting for it.
            viewModel.coroutineScope.launch(block = UnfollowBlock(viewModel, topicId, content, position, null, 1))
        } else {
            // Signed-out users are asked to create an account
            val dialogs = viewModel.dialogController
            val resources = viewModel.resourceProvider as AndroidResourceProvider
            val title = resources.getString(R.string.text_create_an_account)
            val message = resources.getString(R.string.text_create_an_account_desc)
            val createAction = resources.getString(R.string.bookmark_create_account_action)
            val dismissAction = resources.getString(R.string.text_dismiss)
            // Dismiss and create buttons, each with a label, an identifier string and a
            // DialogAction told apart by its second argument.
            val buttons = DialogButtons(
                dismissAction,
                "cancel-btn",
                DialogAction(viewModel, 1),
                createAction,
                "positive-btn",
                DialogAction(viewModel, 2)
            )
            // The dialog's own DialogAction uses a third value, separate from the two button
            // actions.
            val dialog = DialogModel(message, title, DialogAction(viewModel, 3), buttons, null)
            (dialogs as DialogControllerImpl).show(dialog)
        }
        return Unit
    }

    private suspend fun fetchMyTopics(): Any? {
        val dataSource = secondArg as ForYouRemoteDataSource
        // Every failure is turned into Result.failure except cancellation; catch order matters,
        // because the broader AppException and Exception cases are tried only after the specific
        // ones.
        val result: Result<ForYouApiResponse> = try {
            Result.success(dataSource.apiService.getMyTopics(intArg, firstArg as String, thirdArg as String))
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates instead of being wrapped as an error.
            throw e
        } catch (e: qz.b_2) {
            val metadata = ErrorMetadata(121, null, null, null, null, null, null, null)
            Result.failure(HttpStatusException(e.a, e, metadata))
        } catch (e: qz.c_2) {
            // Sorted by cause: an unknown host means offline, a socket timeout means a timeout,
            // anything else is an APOLLO_ERROR.
            val type = when {
                e.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                e.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(GeneralException(type, e, ErrorMetadata(121, null, null, null, null, null, null, null)))
        } catch (e: qz.a_2) {
            Result.failure(
                GeneralException(ErrorType.APOLLO_ERROR, e, ErrorMetadata(121, null, null, null, null, null, null, null))
            )
        } catch (e: SocketTimeoutException) {
            // Plain network failures map directly: a timeout gives NETWORK_TIMEOUT, and unknown
            // host or refused connection gives NETWORK_OFFLINE.
            Result.failure(
                NetworkException(NetworkErrorType.NETWORK_TIMEOUT, e, ErrorMetadata(125, null, null, null, null, null, null, null))
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkException(NetworkErrorType.NETWORK_OFFLINE, e, ErrorMetadata(125, null, null, null, null, null, null, null))
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkException(NetworkErrorType.NETWORK_OFFLINE, e, ErrorMetadata(125, null, null, null, null, null, null, null))
            )
        } catch (e: HttpException) {
            val code = e.code()
            // The failing request URL is kept when the response carries its raw request; otherwise
            // it is null.
            val url = e.response()?.raw()?.request?.url?.toString()
            val metadata = ErrorMetadata(116, url, null, null, e.code().toString(), null, null, null)
            Result.failure(HttpStatusException(code, e, metadata))
        } catch (e: AppException) {
            // Errors that are already AppExceptions pass through unchanged.
            Result.failure(e)
        } catch (e: Exception) {
            // Anything not matched above becomes a GENERIC_ERROR.
            Result.failure(
                GeneralException(ErrorType.GENERIC_ERROR, e, ErrorMetadata(121, null, null, null, null, null, null, null))
            )
        }
        return result
    }

    private suspend fun refreshWidgets(scope: CoroutineScope): Any? {
        val receiver = secondArg as TwibGlanceAppWidgetReceiver
        val context = firstArg as Context
        // Passes the scope that invoked this block on to the receiver.
        receiver.refreshWidgets(scope, context)
        return Unit
    }

    private suspend fun updateWidget(scope: CoroutineScope): Any? {
        val receiver = secondArg as TwibGlanceAppWidgetReceiver
        val context = firstArg as Context
        val widgetId = intArg
        // Here thirdArg must be the widget name String, unlike case 9, which ignores it.
        val widgetName = thirdArg as String
        receiver.updateWidget(scope, context, widgetId, widgetName)
        return Unit
    }

    private suspend fun runCountedTask(): Any? {
        val channel = fourthArg as vu.d3
        val remaining = firstArg as AtomicInteger
        try {
            val source = secondArg as Flow<*>
            // Collects the source into a handler built from the shared target and this task's
            // index.
            source.collect(IndexedValueHandler(thirdArg as tg.e_2, intArg, 3))
        } finally {
            // The last finished collector closes the shared channel
            if (remaining.decrementAndGet() == 0) {
                channel.s(null)
            }
        }
        return Unit
    }

    private suspend fun playPodcastEpisode(): Any? {
        val episode = thirdArg as PodcastEpisode
        val articleId = firstArg as String
        val viewModel = secondArg as PodcastShowViewModel
        val useCases = viewModel.useCases
        // Queue membership is read once, before tracking and queueing, so isNewEpisode still
        // describes the state from before this call.
        val alreadyQueued = viewModel.stateStore().state.value.queuedArticleIds.contains(articleId)
        val isNewEpisode = !alreadyQueued
        val seriesTitle = viewModel.currentSeries?.title
        val screen = viewModel.screenInfo as ScreenInfo
        // The tracked event carries the queued ids as they stand before this episode is added.
        useCases.trackPlayback.track(
            PlaybackEvent(
                ContentAnalytics(
                    articleId,
                    episode.title,
                    seriesTitle,
                    episode.section,
                    source = "podcast-led",
                    flyTitle = episode.flyTitle,
                    pageType = "podcast_article",
                    sourcePage = "podcast_show_page"
                ),
                PositionAnalytics(screen.name, screen.type),
                viewModel.stateStore().state.value.queuedArticleIds
            )
        )
        // Queued only if not already present, so repeated taps do not duplicate it.
        if (!alreadyQueued) {
            viewModel.addToQueue(episode, articleId)
        }
        // The article is loaded after the episode is queued; a newly queued episode is then marked
        // unplayed only if the load succeeds.
        val result: Result<Unit> = useCases.loadArticle.load(SymeZaRequest(SymeZaData(articleId), articleId))
        if (result.isSuccess && isNewEpisode) {
            (useCases.markPlayed.repository as ArticleRepositoryImpl).setPlayed(articleId, false)
        }
        // Any load failure pushes a state update to the show screen.
        if (result.exceptionOrNull() != null) {
            viewModel.setState(PodcastShowStateUpdate(viewModel, 2))
        }
        return Unit
    }
}
