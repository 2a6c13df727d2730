/*
 * Packs many small callbacks into one Function1 whose integer kind picks the body that invoke
 * runs, with up to three captured values held in first, second and third. The secondary
 * constructors fix the kind and the field order for a few call sites, while the main constructor
 * takes the kind directly. Each branch casts the captured fields and the single invoke argument to
 * the types it expects. It then either does a side effect and returns Unit, or returns a new value
 * such as a copied UI state, a sheet state or a loaded database row. The branches cover SQL reads
 * and writes, multipart request building, scroll and animation feedback, text context menus,
 * accessibility semantics, explore paging, a session timer and metric publishing, and three of
 * them delegate to private helpers on the same instance.
 */
package app.dispatch3

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.d1_2
import androidx.compose.foundation.layout.y4_2
import androidx.compose.foundation.q_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.animation.AnimationConfig
import app.animation.AnimationHost
import app.animation.VectorConverter
import app.article.ui.ResourceStringFormatter
import app.batch.BatchRunner
import app.calendar2.DeltaScrollScope
import app.calendar2.FlingHandler
import app.calendar2.ScrollRequester
import app.calendar2.Scroller
import app.calendar2.ScrollingState
import app.calendar2.ViewportSpec
import app.collections.LongSparseMap
import app.compose.SnackbarLength
import app.concurrent.AppCoroutineScope
import app.concurrent.CoroutineJob
import app.concurrent.CoroutineLauncher
import app.coroutine.CloseHandler
import app.coroutine.CloseHandlerAlt
import app.coroutine.ConsentFilter
import app.coroutine.ContextMenuItems
import app.coroutine.EmptyContent
import app.coroutine.MenuActionLambda
import app.coroutine.ScopeHolder
import app.coroutine.SelectionAnchorStrategy
import app.coroutines.ScheduleRepository
import app.coroutines.callback.SuspendCallback
import app.coroutines.state.SuspendMarker
import app.coroutines4.EventDetailUiState
import app.coroutines4.TextMenuAction
import app.dispatch5.LegacySheetState
import app.dispatch5.SheetState
import app.dispatch5.SheetValue
import app.dispatch5.SheetValueAlt
import download.DownloadType as DownloadTaskId
import app.download3.DownloadRequestEntity
import app.download3.DownloadRequestInfo
import app.errors.ErrorCode
import app.explore.navigation.DispatchingCallback
import app.explore.navigation.ExploreResult
import app.explore.navigation.ExploreResultsLoaded
import app.explore.navigation.ExploreState
import app.explore.navigation.ExploreViewModel
import app.explore.paging.PageResult
import app.feed.ScrollingProbe
import app.flow.tasks.MultiStepSuspendLambda
import app.forms.FormPartsBlock
import app.forms.UrlBlock
import app.forms.content.FormBuilder
import app.forms.content.MultiPartFormContent
import app.home.HomeHeaderState
import app.home.HomeUiState
import app.home.SectionList
import app.home.actions.HomeAction
import app.home.model.PlaylistItem
import app.home.model.TabSelection
import app.home2.HomeCallback
import app.home2.HomeViewModel
import app.http.status.HttpStatusCodes
import app.insider.event.DisposeAction
import app.io.BytePacket
import app.io.ByteSource
import app.lists.ListUiState
import app.lists.ListViewModel
import app.logging.Logger
import app.menu.MenuEntry
import app.menu.MenuEntryKind
import app.messaging.ConsentRecord
import app.metrics.MetricPublisher
import app.metrics.model.MetricContext
import app.model.article.ArticleResult
import app.model.article.ContentItem
import app.model.article.InsiderEventResult
import app.model.article.ListEntry
import app.model.article.PodcastShowResult
import app.model.article.TopicResult
import app.model.article.VerticalVideoResult
import app.model.selection.CardSelection
import app.model.source.CardSource
import app.network.HeaderQuoting
import app.network.HeadersBuilder
import app.network.parts.BinaryItem
import app.network.parts.FormItem
import app.network.parts.PartData
import app.player.actions.PlayerClickAction
import app.player.tasks.PlayerLaunchTask
import app.player.ui.ActionLambda
import app.player.ui.PlayerState
import app.player.ui.PlayerUiController
import app.player.ui.PlayerViewModel
import app.player.video.VideoCollection
import app.providers.ValueProvider
import app.rx.FunctionAdapter
import app.scroll.ScrollRegistry
import app.semantics.LabeledAction
import app.semantics.SemanticsHelper
import app.semantics.SemanticsKeys
import app.semantics.SemanticsScope
import app.shared.DownloadTypeConverters
import app.shared.ScreenDensity
import app.snackbar.SnackbarAction
import app.snackbar.SnackbarMessage
import app.sqlite.SqlConnection
import app.state.StateOwner
import app.streams.StreamUtils
import app.strings.StringJoin
import app.text.TextUtil
import app.text.session.TextSession
import app.time.DurationMath
import app.timer.SessionTimer
import app.timer.TimerCallback
import app.timer.TimerClock
import app.timer.TimerConfig
import app.timer.TimerTask
import app.ui.lambda.ContextMenuScope
import app.ui.lambda.ContextMenuState
import app.util.RequestBuilder
import app.util2.CursorUtil
import app.viewmodel.BaseViewModel
import app.webview.ActionBarCallback
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Flowable
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import retrofit2.HttpException

/**
 * What each field means depends entirely on kind, so a caller must store values in the order the
 * matching branch reads them. A wrong type only shows up as a ClassCastException when invoke runs,
 * not at construction.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Function1<Any?, Any?> {

    /**
     * Always builds kind 2, putting the repository in first, the keys in second and the function
     * in third, matching the casts in that branch.
     */
    constructor(repository: ScheduleRepository, keys: List<*>, function: Function2<*, *, *>) :
        this(2, repository, keys, function)

    /**
     * Builds kind 7, storing requester, job and scroller in first, second and third as the scroll
     * branch reads them.
     */
    constructor(requester: ScrollRequester, spec: ViewportSpec, job: CoroutineJob, scroller: Scroller) :
        this(7, requester, job, scroller)

    /**
     * Builds kind 20, so that invoke reads the timer, config and callback from first, second and
     * third.
     */
    constructor(timer: SessionTimer, config: TimerConfig, clock: TimerClock, callback: TimerCallback) :
        this(20, timer, config, callback)

    /**
     * Lets callers pass the string after the other two values while still storing it in first. For
     * example, (a, b, "id", 12) yields kind 12 with first "id", second a and third b.
     */
    constructor(second: Any?, third: Any?, first: String, kind: Int) : this(kind, first, second, third)

    /**
     * Same mapping as the previous constructor but with the string in the middle position: (a,
     * "id", b, 13) yields first "id", second a and third b.
     */
    constructor(second: Any?, first: String, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Builds kind 8, with the two float refs in first and third and the scroll scope in second.
     * The animation branch uses them as the previous value, the scope that scrolls, and the
     * velocity target.
     */
    constructor(lastValue: Ref.FloatRef, scope: DeltaScrollScope, velocityLeft: Ref.FloatRef, flingHandler: FlingHandler) :
        this(8, lastValue, scope, velocityLeft)

    /**
     * Serves kind 26. Returns a copy of the given HomeUiState carrying an error snackbar whose
     * retry action re-runs a home action for the captured item and source.
     */
    private fun createSnackbarState(input: Any?): Any? {
        val viewModel = first as HomeViewModel
        val item = second as ContentItem
        val source = third as CardSource
        val state = input as HomeUiState
        Logger.Default.debug("Creating snackbar state")
        // The strings object must be a ResourceStringFormatter for the lookups below; any other
        // type fails here with ClassCastException.
        val strings = viewModel.strings as ResourceStringFormatter
        val message = strings.getString(R.string.generic_error)
        val length = SnackbarLength.Short
        val label = strings.getString(R.string.str_retry)
        val description = strings.getString(R.string.str_retry)
        // The visible label and the accessibility description both use the retry string, so screen
        // readers announce the same text that is shown.
        val action = SnackbarAction(label, description, HomeAction(12, viewModel, item, source))
        // The snackbar's close callback is a HomeCallback on the same view model, separate from
        // the retry action built above.
        return HomeUiState.copyWith(
            state, null, null, null, null, null, null, null,
            SnackbarMessage(message, length, true, action, HomeCallback(viewModel, 7), 2),
            false, null, false, 3839
        )
    }

    /**
     * Serves kind 27. Gives the semantics node the captured description and a role, and routes
     * accessibility clicks to a PlayerClickAction built from the controller and the playing state.
     */
    private fun applyPlayButtonSemantics(input: Any?): Any? {
        val description = first as String
        val controller = second as PlayerUiController
        val isPlaying = third as State<*>
        val scope = input as SemanticsScope
        SemanticsHelper.setContentDescription(scope, description)
        SemanticsHelper.setRole(scope, 0)
        // The click action gets the playing State object itself, not a snapshot of its value at
        // the time semantics are built.
        SemanticsHelper.onClick(scope, null, PlayerClickAction(4, controller, isPlaying))
        return Unit
    }

    /**
     * Serves kind 28. Flips playback only when the ready state holds true; otherwise nothing
     * happens, and Unit is still returned.
     */
    private fun togglePlayback(input: Any?): Any? {
        val player = (first as PlayerUiController).player
        val isReady = second as State<*>
        val isPlaying = third as State<*>
        // Both states must hold Boolean values, or the cast throws. Ready true and playing true
        // pauses; ready true and playing false plays; ready false does nothing.
        if (isReady.value as Boolean) {
            if (isPlaying.value as Boolean) {
                player.pause()
            } else {
                player.play()
            }
        }
        return Unit
    }

    /**
     * Selects the body by kind. Any kind outside 0 to 28 falls to the else branch, which treats
     * the fields as a player launch request.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Reads the newest download request row for one content id and task type. Returns a
            // DownloadRequestInfo, or null when no row matches.
            0 -> {
                val contentId = first as String
                // The second field must be the DAO that supplies the bulk loaders called after the
                // first pass.
                val dispatchLambda = second as DownloadDao
                val downloadTaskId = third as DownloadTaskId
                val connection = input as SqlConnection
                // ORDER BY id DESC with LIMIT 1 means at most one row is ever returned: the one
                // with the highest id.
                val statement = connection.prepare("SELECT * FROM download_request WHERE content_id = ? and type = ? ORDER BY id DESC LIMIT 1")
                try {
                    statement.bindText(1, contentId)
                    // Parameters are one-based: index 1 binds content_id, and index 2 binds type
                    // using the task id's stored text value.
                    statement.bindText(2, downloadTaskId.value)

                    // Column indexes are resolved by name once, before stepping, so a missing
                    // column throws before any row is read.
                    val columnIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndex2 = CursorUtil.getColumnIndexOrThrow(statement, "content_id")
                    val columnIndex3 = CursorUtil.getColumnIndexOrThrow(statement, "type")
                    val columnIndex4 = CursorUtil.getColumnIndexOrThrow(statement, "state")
                    val columnIndex5 = CursorUtil.getColumnIndexOrThrow(statement, "reason")
                    val columnIndex6 = CursorUtil.getColumnIndexOrThrow(statement, "progress")
                    val columnIndex7 = CursorUtil.getColumnIndexOrThrow(statement, "error_code")
                    val columnIndex8 = CursorUtil.getColumnIndexOrThrow(statement, "error_stacktrace")
                    val columnIndex9 = CursorUtil.getColumnIndexOrThrow(statement, "screen_name")
                    val columnIndex10 = CursorUtil.getColumnIndexOrThrow(statement, "screen_source")
                    val columnIndex11 = CursorUtil.getColumnIndexOrThrow(statement, "content_collection")
                    val columnIndex12 = CursorUtil.getColumnIndexOrThrow(statement, "content_position")
                    val columnIndex13 = CursorUtil.getColumnIndexOrThrow(statement, "collection_position")
                    val columnIndex14 = CursorUtil.getColumnIndexOrThrow(statement, "download_method_type")
                    val columnIndex15 = CursorUtil.getColumnIndexOrThrow(statement, "download_task_type")
                    val columnIndex16 = CursorUtil.getColumnIndexOrThrow(statement, "download_network_type")
                    val columnIndex17 = CursorUtil.getColumnIndexOrThrow(statement, "metadata_load_duration")
                    val columnIndex18 = CursorUtil.getColumnIndexOrThrow(statement, "prefetch_duration")
                    val columnIndex19 = CursorUtil.getColumnIndexOrThrow(statement, "unzip_duration")
                    val columnIndex20 = CursorUtil.getColumnIndexOrThrow(statement, "created_at")
                    val columnIndex21 = CursorUtil.getColumnIndexOrThrow(statement, "started_at")
                    val columnIndex22 = CursorUtil.getColumnIndexOrThrow(statement, "updated_at")
                    val columnIndex23 = CursorUtil.getColumnIndexOrThrow(statement, "related_edition_teg_id")
                    val columnIndex24 = CursorUtil.getColumnIndexOrThrow(statement, "to_queue_attempt_count")
                    val columnIndex25 = CursorUtil.getColumnIndexOrThrow(statement, "to_queue_next_attempt_at")
                    val columnIndex26 = CursorUtil.getColumnIndexOrThrow(statement, "is_video")

                    // First pass collects the ids so the related rows can be loaded in bulk
                    val mediaMap = LongSparseMap(null)
                    val articleMap = LongSparseMap(null)
                    // Each key gets a fresh empty list only the first time it is seen, so a
                    // repeated id keeps a single list.
                    while (statement.step()) {
                        val mediaKey = statement.getLong(columnIndex)
                        if (!mediaMap.containsKey(mediaKey)) {
                            mediaMap.put(mediaKey, ArrayList())
                        }
                        val articleKey = statement.getLong(columnIndex)
                        if (!articleMap.containsKey(articleKey)) {
                            articleMap.put(articleKey, ArrayList())
                        }
                    }
                    // Rewinds the statement so the same result set can be stepped again after the
                    // related rows load. Without the reset, the second step would find no row.
                    statement.reset()

                    // The loaders fill the lists stored in the maps, which is why the lists are
                    // looked up from the maps again after the entity is built.
                    dispatchLambda.loadMedia(connection, mediaMap)
                    dispatchLambda.loadArticles(connection, articleMap)

                    // A false step means the query matched nothing, and the branch yields null.
                    val result = if (statement.step()) {
                        val id = statement.getLong(columnIndex)
                        val requestContentId = statement.getText(columnIndex2)
                        val taskType = DownloadTypeConverters.toTaskId(statement.getText(columnIndex3))
                        val state = DownloadTypeConverters.toDownloadState(statement.getText(columnIndex4))

                        // Nullable columns are checked with isNull first, so a SQL NULL becomes a
                        // Kotlin null instead of being read as text.
                        val reason = if (statement.isNull(columnIndex5)) null else statement.getText(columnIndex5)
                        // The converter runs only on a present reason, so a NULL reason stays
                        // null.
                        val requestReason = if (reason == null) null else DownloadTypeConverters.toRequestReason(reason)

                        // Integer columns are read as Long and narrowed with toInt, so a stored
                        // value beyond the Int range wraps.
                        val progress = statement.getLong(columnIndex6).toInt()
                        val error = if (statement.isNull(columnIndex7)) null else statement.getText(columnIndex7)
                        val errorCode = if (statement.isNull(columnIndex8)) null else statement.getText(columnIndex8)
                        val screenName = if (statement.isNull(columnIndex9)) null else statement.getText(columnIndex9)
                        val screenSource = if (statement.isNull(columnIndex10)) null else statement.getText(columnIndex10)
                        val contentCollection = if (statement.isNull(columnIndex11)) null else statement.getText(columnIndex11)
                        val position = statement.getLong(columnIndex12).toInt()
                        val collectionPosition = statement.getLong(columnIndex13).toInt()
                        val downloadMethod = if (statement.isNull(columnIndex14)) null else statement.getText(columnIndex14)
                        val downloadTaskType = if (statement.isNull(columnIndex15)) null else statement.getText(columnIndex15)
                        val downloadNetwork = if (statement.isNull(columnIndex16)) null else statement.getText(columnIndex16)
                        val metadata = statement.getLong(columnIndex17)
                        val prefetch = statement.getLong(columnIndex18)
                        val unzip = statement.getLong(columnIndex19)
                        val createdAt = statement.getLong(columnIndex20)
                        val startedAt = statement.getLong(columnIndex21)
                        val updatedAt = statement.getLong(columnIndex22)
                        val relatedId = if (statement.isNull(columnIndex23)) null else statement.getText(columnIndex23)
                        val attemptCount = statement.getLong(columnIndex24).toInt()
                        val nextAttempt = statement.getLong(columnIndex25)
                        // Stored as an integer: any nonzero value, such as 1 or 2, reads as true,
                        // and 0 reads as false.
                        val isVideo = statement.getLong(columnIndex26).toInt() != 0

                        val entity = DownloadRequestEntity(
                            id, requestContentId, taskType, state, requestReason, progress, error, errorCode,
                            screenName, screenSource, contentCollection, position, collectionPosition,
                            downloadMethod, downloadTaskType, downloadNetwork, metadata, prefetch,
                            unzip, createdAt, startedAt, updatedAt, relatedId, attemptCount,
                            nextAttempt, isVideo
                        )

                        // The first pass put a list under every id it saw, so the current row's id
                        // finds one. A missing entry throws IllegalStateException.
                        val mediaList = mediaMap.get(statement.getLong(columnIndex)) ?: throw IllegalStateException("Required value was null.")
                        val articleList = articleMap.get(statement.getLong(columnIndex)) ?: throw IllegalStateException("Required value was null.")
                        DownloadRequestInfo(entity, mediaList, articleList)
                    } else null

                    result
                } finally {
                    // Runs in finally, so the statement is closed whether the read returns a row,
                    // returns null or throws.
                    statement.close()
                }
            }
            // Kind 1 passes second as the repository and first as the key to runForKey, with the
            // suspend callback as input. It returns that result directly, so a suspension marker
            // passes through.
            1 -> ScheduleRepository.runForKey(
                second as ScheduleRepository,
                first as String,
                third as Function1<Any?, Any?>,
                input as SuspendCallback
            )
            // Kind 2 mirrors kind 1 for a list of keys, but the repository sits in first, as the
            // matching constructor stores it.
            2 -> {
                ScheduleRepository.runForKeys(
                    first as ScheduleRepository,
                    second as List<*>,
                    third as Function2<Any?, Any?, Any?>,
                    input as SuspendCallback
                )
            }
            // Runs a MultiStepSuspendLambda, built with the repository and data string, for each
            // entry of the captured set.
            3 -> {
                val repository = second as ScheduleRepository
                val data = first as String
                val allowlist = third as Set<*>
                val continuation = input as SuspendCallback
                val lambda = MultiStepSuspendLambda(repository, data, null, 2)
                val result = BatchRunner.Default.runEach(allowlist, lambda, continuation)
                // Turns any finished result into Unit but returns the suspension marker unchanged,
                // so the caller knows the work suspended.
                if (result !== SuspendMarker.COROUTINE_SUSPENDED) Unit else result
            }
            // Sets up a request builder as a multipart form: the URL comes from the domain list,
            // the headers from the map, and one body part from each field that jsonData produces.
            4 -> {
                val domain = first as List<*>
                val map = second as Map<*, *>
                val jsonData = third as Map<*, *>
                val requestBuilder = input as RequestBuilder

                val urlBlock = UrlBlock(requestBuilder, domain, 2)
                val url = requestBuilder.url
                // The URL block receives the builder's url as both of its arguments.
                urlBlock.invoke(url, url)
                val headersBlock = DispatchingBlock(20, requestBuilder, map)
                // Headers are applied after the URL and before the body parts are built.
                headersBlock.invoke(requestBuilder.headers)

                val partsBlock = FormPartsBlock(jsonData, 0)
                val formBuilder = FormBuilder()
                partsBlock.invoke(formBuilder)
                // The parts are copied to an array before the loop, so the loop does not walk the
                // builder's own list.
                val formParts = formBuilder.parts.toTypedArray()
                val parts = ArrayList<PartData>()
                for (part in formParts) {
                    var key = part.key
                    val value = part.value
                    val partHeaders = part.headers
                    val headersBuilder = HeadersBuilder()
                    // Quote the field name when it contains characters that need escaping
                    if (HeaderQuoting.needsQuotes(key)) {
                        key = HeaderQuoting.quote(key)
                    }
                    // Every part starts with a form-data Content-Disposition naming the field, for
                    // example "form-data; name=age", before its own headers are appended.
                    headersBuilder.append("Content-Disposition", "form-data; name=" + key)
                    headersBuilder.appendAll(partHeaders)
                    // Strings, numbers and booleans become text parts through toString, so 42
                    // becomes "42" and true becomes "true"; each type gets its own DisposeAction
                    // kind.
                    val partData: PartData = when (value) {
                        is String -> FormItem(value, DisposeAction(12), headersBuilder.build())
                        is Number -> FormItem(value.toString(), DisposeAction(13), headersBuilder.build())
                        is Boolean -> FormItem(value.toString(), DisposeAction(14), headersBuilder.build())
                        is ByteArray -> {
                            // A byte array's length is known up front, so a 3-byte array adds
                            // Content-Length 3.
                            headersBuilder.append("Content-Length", value.size.toString())
                            BinaryItem(ValueProvider(value, 4), DisposeAction(15), headersBuilder.build())
                        }
                        is ByteSource -> {
                            // Only a BytePacket reports its remaining size; other byte sources are
                            // sent without a Content-Length header.
                            if (value is BytePacket) {
                                headersBuilder.append("Content-Length", StreamUtils.remainingBytes(value).toString())
                            }
                            BinaryItem(ValueProvider(value, 5), ValueProvider(value, 6), headersBuilder.build())
                        }
                        else -> throw IllegalStateException(TextUtil.withPrefix(value, "Unknown form content type: "))
                    }
                    parts.add(partData)
                }

                // The collected parts replace any body already on the builder, and
                // setBodyType(null) is called only after the body is set.
                requestBuilder.body = MultiPartFormContent(parts)
                requestBuilder.setBodyType(null)
                Unit
            }

            // Kind 5 forwards the captured item and source to the stored two-argument function and
            // ignores input.
            5 -> {
                (first as Function2<Any?, Any?, Any?>).invoke(
                    second as ContentItem,
                    third as CardSource
                )
                Unit
            }
            // Kind 6 does the same, but takes the source from the entry inside the captured
            // selection.
            6 -> {
                (first as Function2<Any?, Any?, Any?>).invoke(
                    second as ContentItem,
                    (third as CardSelection).entry.source
                )
                Unit
            }

            // Applies one animation frame's delta to a scroller, and cancels the owning job when
            // the scroller takes less than it was asked to.
            7 -> {
                val requester = first as ScrollRequester
                val job = second as CoroutineJob
                val scroller = third as Scroller
                val floatValue = input as Float
                // The sign turns the delta around for the negative direction, and the consumed
                // amount is multiplied back by the same sign so it compares with the raw input.
                val direction = if (requester.directionPositive) 1.0f else -1.0f
                val delta = direction * floatValue
                val logic = requester.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(delta))
                val scrollerLogic = scroller.scrollLogic
                // Example: direction -1 and input 10 give a delta of -10. If the scroller consumes
                // -4, consumed becomes 4 after the sign, which is below 10, so the job is
                // cancelled.
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(scrollerLogic.performScroll(scrollerLogic.scrollScope, offset, 1))
                ) * direction
                // Equal magnitudes keep the animation running; only a strict shortfall ends it.
                if (abs(consumed) < abs(floatValue)) {
                    job.cancel(
                        CoroutineLauncher.cancellationException(
                            "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")",
                            null
                        )
                    )
                }
                Unit
            }
            // Each animation frame scrolls by the change in the animated value since the last
            // frame, then records the new value and the current velocity.
            8 -> {
                val prevMeasuredHeight = first as Ref.FloatRef
                val remeasurer = second as DeltaScrollScope
                val currentMeasuredHeight = third as Ref.FloatRef
                val animationHost = input as AnimationHost
                // Example: an animated value of 120 and a previous value of 100 give a delta of
                // 20.
                val heightDelta = (animationHost.valueState.value as Number).toFloat() - prevMeasuredHeight.element
                val consumedHeight = remeasurer.scrollBy(heightDelta)
                // Stored after scrolling, so the next frame measures its delta from this frame's
                // value.
                prevMeasuredHeight.element = (animationHost.valueState.value as Number).toFloat()
                // The velocity vector is turned back into a plain number through the animation's
                // converter and written to the third ref.
                currentMeasuredHeight.element =
                    ((animationHost.animation as VectorConverter).convertFromVector.invoke(animationHost.velocityVector) as Number).toFloat()
                // If scrollBy takes 19.8 of a 20 delta, the gap is 0.2 and the animation goes on.
                // If it takes 19, the gap is 1.0, above the 0.5 limit, so the animation is
                // cancelled.
                if (abs(heightDelta - consumedHeight) > 0.5f) {
                    animationHost.cancelAnimation()
                }
                Unit
            }
            // When the filter matches a record's change under the anchor strategy, marks the
            // record consumed and sets the shared flag; records that do not match are left
            // untouched.
            9 -> {
                val consentFilter = first as ConsentFilter
                val selectionAnchorStrategy = second as SelectionAnchorStrategy
                val consumed = third as Ref.BooleanRef
                val consentRecord = input as ConsentRecord

                if (consentFilter.matches(consentRecord.change, selectionAnchorStrategy)) {
                    consentRecord.consume()
                    // The flag lets the caller learn after the pass that some record was consumed.
                    // This branch only ever sets it to true and never clears it.
                    consumed.element = true
                }
                Unit
            }
            // Adds the five text context menu items, each enabled by one bit of the current
            // state's flags.
            10 -> {
                val state = first as State<*>
                val actions = second as ScopeHolder
                val menuState = third as ContextMenuState
                val contextMenuScope = input as ContextMenuScope

                // The bits are 1 for copy, 2 for paste, 4 for cut, 8 for select all and 16 for
                // autofill. For example, flags 5 enables cut and copy and disables the other
                // three.
                val bitmask = (state.value as EventDetailUiState).flags

                // Every item is added; its bit only decides whether it is enabled, and the
                // MenuActionLambda kind picks the action it runs.
                ContextMenuItems.addItem(contextMenuScope, menuState, TextMenuAction.Cut, (bitmask and 4) == 4, MenuActionLambda(actions, 5))
                ContextMenuItems.addItem(contextMenuScope, menuState, TextMenuAction.Copy, (bitmask and 1) == 1, MenuActionLambda(actions, 6))
                ContextMenuItems.addItem(contextMenuScope, menuState, TextMenuAction.Paste, (bitmask and 2) == 2, MenuActionLambda(actions, 7))
                ContextMenuItems.addItem(contextMenuScope, menuState, TextMenuAction.SelectAll, (bitmask and 8) == 8, MenuActionLambda(actions, 8))
                ContextMenuItems.addItem(contextMenuScope, menuState, TextMenuAction.Autofill, (bitmask and 16) == 16, MenuActionLambda(actions, 9))
                Unit
            }
            // Fills the floating text action menu with only the actions the scope holder currently
            // allows.
            11 -> {
                val actions = first as ScopeHolder
                val coroutineScope = second as AppCoroutineScope
                val context = third as Context
                val menuSession = input as TextSession

                // The session is refreshed before the entries are added and again after all of
                // them are in.
                menuSession.refresh()
                val actionModeMenu = menuSession.menu

                val isCutEnabled = actions.canCut()
                val onCutClicked = EmptyContent(actions, null, 1)
                // Cut, copy and paste run through a coroutine-scope wrapper, while select all and
                // autofill use MenuActionLambda handlers directly.
                val cutAction = CloseHandlerAlt(coroutineScope, onCutClicked, 0)
                val cutResources = context.resources
                val cutHandler = CloseHandler(cutAction, null, 1)
                // Handlers are built even for disabled actions, but only enabled ones are added.
                // Among the entries present, the order is cut, copy, paste, select all, autofill.
                if (isCutEnabled) {
                    actionModeMenu.add(
                        MenuEntry(
                            MenuEntryKind.CUT,
                            cutResources.getString(android.R.string.cut),
                            android.R.attr.actionModeCutDrawable,
                            cutHandler
                        )
                    )
                }

                val isCopyEnabled = actions.canCopy()
                val onCopyClicked = EmptyContent(actions, null, 2)
                val copyAction = CloseHandlerAlt(coroutineScope, onCopyClicked, 0)
                val copyResources = context.resources
                val copyHandler = CloseHandler(copyAction, null, 1)
                if (isCopyEnabled) {
                    actionModeMenu.add(
                        MenuEntry(
                            MenuEntryKind.COPY,
                            copyResources.getString(android.R.string.copy),
                            android.R.attr.actionModeCopyDrawable,
                            copyHandler
                        )
                    )
                }

                val isPasteEnabled = actions.canPaste()
                val onPasteClicked = EmptyContent(actions, null, 3)
                val pasteAction = CloseHandlerAlt(coroutineScope, onPasteClicked, 0)
                val pasteResources = context.resources
                val pasteHandler = CloseHandler(pasteAction, null, 1)
                if (isPasteEnabled) {
                    actionModeMenu.add(
                        MenuEntry(
                            MenuEntryKind.PASTE,
                            pasteResources.getString(android.R.string.paste),
                            android.R.attr.actionModePasteDrawable,
                            pasteHandler
                        )
                    )
                }

                val isSelectAllEnabled = actions.canSelectAll()
                val onSelectAllClicked = MenuActionLambda(actions, 10)
                val selectAllAction = MenuActionLambda(actions, 11)
                val selectAllResources = context.resources
                // Unlike the other entries, select all's CloseHandler also receives a second
                // lambda.
                val selectAllHandler = CloseHandler(selectAllAction, onSelectAllClicked, 1)
                if (isSelectAllEnabled) {
                    actionModeMenu.add(
                        MenuEntry(
                            MenuEntryKind.SELECT_ALL,
                            selectAllResources.getString(android.R.string.selectAll),
                            android.R.attr.actionModeSelectAllDrawable,
                            selectAllHandler
                        )
                    )
                }

                val isAutofillEnabled = actions.canAutofill()
                val onAutofillClicked = MenuActionLambda(actions, 12)
                val autofillResources = context.resources
                val autofillHandler = CloseHandler(onAutofillClicked, null, 1)
                if (isAutofillEnabled) {
                    // Autofill passes 0 as its icon attribute, while the other entries use
                    // action-mode drawables.
                    actionModeMenu.add(
                        MenuEntry(
                            MenuEntryKind.AUTOFILL,
                            autofillResources.getString(android.R.string.autofill),
                            0,
                            autofillHandler
                        )
                    )
                }
                menuSession.refresh()
                Unit
            }
            // Kind 12 forwards the Boolean input, the captured string and the web view to the
            // action bar callback.
            12 -> {
                (second as ActionBarCallback).invoke(
                    input as Boolean,
                    first as String,
                    third as WebView
                )
                Unit
            }
            // Kind 13 calls the same callback with an ErrorCode instead of a Boolean.
            13 -> {
                (second as ActionBarCallback).invoke(
                    input as ErrorCode,
                    first as String,
                    third as WebView
                )
                Unit
            }
            // Runs one prepared statement, binding the key first and then each value in list
            // order.
            14 -> {
                val sql = first as String
                val key = second as String
                val values = third as List<String>
                val connection = input as SqlConnection
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, key)
                    // Values start at index 2 because index 1 holds the key: values a and b bind
                    // at 2 and 3.
                    var index = 2
                    for (value in values) {
                        statement.bindText(index, value)
                        index++
                    }
                    // A single step executes the statement; any row it yields is not read.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Returns a new SheetState whose initial value is the input, built with the captured
            // density, function and animation config.
            15 -> {
                val density = first as ScreenDensity
                val function = second as Function1<Any?, Any?>
                val config = third as AnimationConfig
                SheetState(input as SheetValue, density, function, config)
            }
            // Sets the pane title, and offers a dismiss action only while the sheet's current
            // value is anything other than Closed.
            16 -> {
                val title = first as String
                val sheetState = second as SheetState
                val coroutineScope = third as AppCoroutineScope
                val scope = input as SemanticsScope
                SemanticsHelper.setPaneTitle(scope, title)
                if ((sheetState.anchoredState.currentValue as MutableState<*>).value != SheetValue.Closed) {
                    val dismiss = q_2(20, sheetState, coroutineScope)
                    scope.set(SemanticsKeys.dismiss, LabeledAction(null, dismiss))
                }
                Unit
            }
            // Legacy variant: the dismiss action is offered only when the current value equals
            // Open, so every other value hides it.
            17 -> {
                val title = first as String
                val sheetState = second as LegacySheetState
                val coroutineScope = third as AppCoroutineScope
                val scope = input as SemanticsScope
                SemanticsHelper.setPaneTitle(scope, title)
                if ((sheetState.anchoredState.currentValue as MutableState<*>).value as SheetValueAlt == SheetValueAlt.Open) {
                    val dismiss = q_2(19, sheetState, coroutineScope)
                    scope.set(SemanticsKeys.dismiss, LabeledAction(null, dismiss))
                }
                Unit
            }
            // Returns an explore state with the results copied and an error snackbar carrying the
            // captured message, a retry action and a close action.
            18 -> {
                val results = second as ExploreResult
                val viewModel = third as ExploreViewModel
                val message = first as String
                val state = input as ExploreState
                val updatedResults = ExploreResultsLoaded.copyWith(results as ExploreResultsLoaded, null, false, 13)
                // Both actions are built from the view model and its class, with the method names
                // closeSnackbar and retrySearch and their JVM signatures passed as strings.
                val closeAction = d1_2(0, viewModel, ExploreViewModel::class.java, "closeSnackbar", "closeSnackbar()V", 0, 7)
                val length = SnackbarLength.Short
                val retryAction = d1_2(0, viewModel, ExploreViewModel::class.java, "retrySearch", "retrySearch()V", 0, 8)
                val strings = viewModel.strings
                val label = (strings as ResourceStringFormatter).getString(R.string.str_retry)
                val description = (strings as ResourceStringFormatter).getString(R.string.str_retry)
                val action = SnackbarAction(label, description, retryAction)
                // Only the snackbar and results fields change; every other field of the input
                // state is kept by copy.
                state.copy(
                    snackbar = SnackbarMessage(message, length, true, action, closeAction, 2),
                    results = updatedResults
                )
            }
            // Appends a page of items to the loaded explore results, removes duplicates and
            // advances the page counter.
            19 -> {
                val newItems = first as List<*>
                val page = second as PageResult?
                val state = input as ExploreState

                // When the results are not yet loaded, the existing items and related items are
                // both treated as empty lists.
                val loaded = state.results as? ExploreResultsLoaded
                val existing: List<*>? = loaded?.items
                val combined = (existing ?: emptyList<Any?>()) + newItems
                // Drop entries whose type-prefixed id was already seen
                val seen = HashSet<String>()
                val deduped = ArrayList<Any?>()
                // Order is kept and the first occurrence wins: article:7, topic:7, article:7 keeps
                // the first two. An article and a topic sharing an id do not clash because of the
                // prefix.
                for (item in combined) {
                    val entry = item as ListEntry
                    val id: String
                    val prefix: String
                    // An entry of any other ListEntry type throws NoWhenBranchMatchedException.
                    when (entry) {
                        is ArticleResult -> {
                            id = entry.content.id
                            prefix = "article:"
                        }
                        is TopicResult -> {
                            id = entry.content.id
                            prefix = "topic:"
                        }
                        is InsiderEventResult -> {
                            id = entry.content.id
                            prefix = "insiderEvent:"
                        }
                        is PodcastShowResult -> {
                            id = entry.content.id
                            prefix = "podcastShow:"
                        }
                        is VerticalVideoResult -> {
                            id = entry.content.id
                            prefix = "verticalVideo:"
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (seen.add(StringJoin.concat(prefix, id))) {
                        deduped.add(item)
                    }
                }

                val loadedAgain = state.results as? ExploreResultsLoaded
                val existingRelated: List<*>? = loadedAgain?.relatedItems
                val pageItems: List<*>? = page?.items
                // Related items are appended without deduplication.
                val related = (existingRelated ?: emptyList<Any?>()) + (pageItems ?: emptyList<Any?>())
                // The page counter always advances by one, so page 3 becomes 4.
                val nextPage = state.page + 1
                // When no page result is given, more pages are assumed to remain.
                val hasMore = if (page != null) page.hasMore else true
                state.copy(
                    results = ExploreResultsLoaded(deduped, related, false, hasMore),
                    page = nextPage
                )
            }
            // If the timer has run for less than the configured minimum, moves its start time
            // forward by that minimum. The callback task is launched in either case.
            20 -> {
                val timer = first as SessionTimer
                val config = second as TimerConfig
                val callback = third as TimerCallback
                // Example: 2 s elapsed against a 5 s minimum compares below zero, so the start is
                // moved. At 5 s or more the adjustment is skipped.
                if (DurationMath.compare(timer.elapsed(), config.minimumDuration) < 0) {
                    val duration = config.minimumDuration
                    val startTime = timer.startTime
                    retry@ while (true) {
                        val current = startTime.get()
                        // The start time must already be set; a null start throws
                        // IllegalStateException.
                        val start = current ?: throw IllegalStateException("Start the timer with startTimer before calling addTime")
                        // A negative minimum throws IllegalArgumentException before any update.
                        if (!DurationMath.isNotNegative(duration)) {
                            throw IllegalArgumentException("Cannot call addTime with a negative duration")
                        }
                        // Example: a start of 1000 ms and a minimum of 5 s give 6000 ms.
                        val updated: Long = DurationMath.inWholeMillis(duration) + start
                        do {
                            // Success ends the outer loop. If the compare fails while the stored
                            // value is still the same reference, the set is retried. If another
                            // thread changed the value, the outer loop reads the new start and
                            // recomputes.
                            if (startTime.compareAndSet(current, updated)) {
                                break@retry
                            }
                        } while (startTime.get() === current)
                    }
                }
                CoroutineLauncher.launch(timer, null, null, TimerTask(callback, null, 1), 3)
                Unit
            }
            // Stores a probe for the scrolling state under the key, replacing any probe already
            // held for that key. It then returns the value of the follow-up call made with the
            // registry and key.
            21 -> {
                val registry = second as ScrollRegistry
                val key = first as String
                val scrollingState = third as ScrollingState
                val probe = ScrollingProbe(scrollingState, 0)
                registry.scrollingStates.put(key, probe)
                y4_2(2, registry, key)
            }
            // For an HttpException whose code HttpStatusCodes treats as a client error, runs an
            // ActionLambda against the DAO's database; any other failure is passed over here.
            22 -> {
                val publisher = first as MetricPublisher
                val context = second as MetricContext?
                val metrics = third as List<*>?
                val error = input as Throwable
                if (error is HttpException && HttpStatusCodes.isClientError(error.code())) {
                    val dao = publisher.dao
                    // The context and metrics must be non-null in this case; a null one throws
                    // NullPointerException at the !! operator.
                    k4_2.E(dao.database, false, true, ActionLambda(2, dao, context!!, metrics!!))
                }
                Unit
            }
            // Splits the metrics into chunks of the configured size and publishes them through a
            // Flowable, logging errors under the given message.
            23 -> {
                val configuration = first as SdkConfiguration
                val publisher = second as MetricPublisher
                val context = third as MetricContext
                val metrics = input as List<*>
                // Example: 25 metrics with a size of 10 give chunks of 10, 10 and 5. chunked
                // requires a positive size and throws otherwise.
                val chunks = metrics.chunked(configuration.n)
                val source = Flowable.fromIterable(chunks)
                val flowable = StreamUtils.logOnError(source, publisher.logger, "Attempting to publish metrics")
                // Each chunk is handled by a DispatchingCallback bound to the publisher and
                // context.
                val callback = DispatchingCallback(26, publisher, context)
                flowable.b(FunctionAdapter(callback, 23))
            }
            // Returns a list state copy built from the captured item lists and the view model's
            // current selection.
            24 -> {
                val viewModel = first as ListViewModel
                val items = second as List<*>
                val otherItems = third as List<*>
                val state = input as ListUiState
                ListUiState.copyWith(state, items, otherItems, viewModel.selection, null, 16)
            }
            // Builds the new home state from the store's current value rather than from input.
            // Only the header comes from the input state, updated with the captured tab.
            25 -> {
                val owner: StateOwner = first as HomeViewModel
                val sections = second as ArrayList<*>
                val tab = third as TabSelection
                val state = input as HomeUiState
                HomeUiState.copyWith(
                    owner.store().state.value as HomeUiState,
                    SectionList(sections), null, null, null, null, null,
                    HomeHeaderState.copyWith(state.header, false, tab, false, 261119),
                    null, false, null, false, 3966
                )
            }
            // Kinds 26 to 28 run the private helpers above, which read the same captured fields.
            26 -> createSnackbarState(input)
            27 -> applyPlayButtonSemantics(input)
            28 -> togglePlayback(input)
            else -> {
                // Starts playback of the captured item, in a playlist drawn from the current
                // content when that content is a video collection.
                val viewModel: BaseViewModel = second as PlayerViewModel
                val item = third as PlaylistItem
                val contentId = first as String
                val state = input as PlayerState
                val content = state.content
                // For any other content type, buildPlaylist receives an empty list plus the item.
                val collection = if (content is VideoCollection) content else null
                val videos: List<*>? = collection?.videos
                val playlist = PlayerViewModel.buildPlaylist(videos ?: emptyList<Any?>(), item)
                val info = state.info
                // The task is launched in the view model's scope and not awaited, so invoke
                // returns Unit before the task runs to completion.
                CoroutineLauncher.launch(
                    viewModel.scope, null, null,
                    PlayerLaunchTask(viewModel, contentId, playlist, info, item, null, 2), 3
                )
                Unit
            }
        }
    }
}
