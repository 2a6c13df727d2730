/*
 * Implements one Function1 whose invoke branches on a into six unrelated bodies. Each body casts
 * the fields c, d and e and the argument p1 to the types it expects, and the Long b carries one
 * number: a color, a playback position, a value sent with a loading error, an upper id bound, or a
 * packed text range. Branches 0 and 2 draw into a draw scope and undo their canvas changes in
 * finally blocks. Branches 1 and 3 forward player and article events to view models, 4 loads
 * download requests and their relations from SQLite, and the last branch writes character bounds
 * for a text range. Callers must build each instance with argument types that match its a, because
 * a mismatch fails at the cast.
 */
package androidx.compose.foundation

import android.text.Layout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.articledetail.ArticleDetailItemViewModel
import articledetail.LoadReason
import app.articledetail.LoadingError
import articledetail.ResetReason
import app.event.Chapter
import collection.LongSparseMap
import coroutines.CoroutineLauncher
import dbutil.StatementUtils
import download.DownloadRequestDaoImpl
import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import downloadmodel.RequestType
import drawscope.DrawScope
import drawscope.Stroke
import drawutil.DrawContextHelper
import geometry.Rect
import geometry.SizeUtils
import graphics.Brush
import graphics.GradientShader
import graphics.Path
import io.talbelia.internal.functions.c_2
import java.io.Serializable
import kotlin.jvm.internal.Ref
import layout.HorizontalPositionCache
import node.LayoutNodeDrawScope
import app.player2.PlaybackRefreshLambda
import player.PlayerState
import app.player2.PlayerViewModel
import preconditions.Preconditions
import ui.pullrefresh.ExponentialFlingDecay
import ui.pullrefresh.PullRefreshIndicator
import ui.pullrefresh.PullRefreshState
import sqlite.SQLiteConnection
import text.ParagraphInfo
import text.TextRangeUtils
import textrange.TextRangeFactory
import app.player.model.EventVideoTrack
import transform.CanvasTransform

/**
 * Function object bundling several bodies; [a] selects which one [invoke] runs.
 */
class y private constructor(
    @JvmField val a: Int,
    @JvmField val b: Long,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : Function1<Any?, Any?> {

    /**
     * Takes the branch index last. Through this entry the Serializable parameter types limit what
     * c and e can hold, since the primary constructor is private.
     */
    constructor(value: Long, first: Serializable?, second: Any?, third: Serializable?, index: Int) :
        this(index, value, first, second, third)

    /**
     * Always builds the branch 3 instance: the view model goes in c, the error state in d and the
     * flag state in e.
     */
    constructor(
        viewModel: ArticleDetailItemViewModel?,
        value: Long,
        errorState: MutableState<*>?,
        flagState: MutableState<*>?,
    ) : this(3, value, viewModel, errorState, flagState)

    /**
     * Maps to the fields the same way as the first secondary constructor, but takes the Long third
     * and accepts any object types.
     */
    constructor(first: Any?, second: Any?, value: Long, third: Any?, index: Int) :
        this(index, value, first, second, third)

    /**
     * Every branch returns Unit except 4, which returns the loaded list; any a outside 0 to 4
     * falls through to the text-bounds branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            // Draws the node's own content first, then paints the shader layer on top, shifted by
            // the rect's top-left corner.
            0 -> {
                val offset = c as Rect
                // The shader is read from the ref at draw time, so a value assigned after this
                // object was built is still used; it must be a GradientShader or the cast fails.
                val shaderRef = d as Ref.ObjectRef<*>
                val color = b
                val brush = e as Brush
                val drawScope = p1 as LayoutNodeDrawScope
                drawScope.drawContent()
                val dx = offset.left
                val dy = offset.top
                val canvasScope = drawScope.canvasDrawScope
                (canvasScope.drawContext.transform as CanvasTransform).moveBy(dx, dy)
                // The translation is undone in finally with the negated offsets, so later drawing
                // in this scope is not shifted even if the shader draw throws. For example, a rect
                // at (8, 12) moves the canvas by +8, +12 and then by −8, −12.
                try {
                    DrawScope.drawWithShader(
                        drawScope,
                        shaderRef.element as GradientShader,
                        color,
                        0L,
                        0.0f,
                        brush,
                        0,
                        890,
                    )
                } finally {
                    (canvasScope.drawContext.transform as CanvasTransform).moveBy(-dx, -dy)
                }
                return Unit
            }

            // Finds the chapter playing at position b, then launches a playback refresh on the
            // view model's scope with that position, the media id and the built chapter info.
            1 -> {
                val chapters = c as List<*>
                val viewModel = d as PlayerViewModel
                val mediaId = e as String
                val state = p1 as PlayerState
                val mediaItem = state.mediaItem
                val track: EventVideoTrack?
                if (mediaItem is EventVideoTrack) {
                    track = mediaItem
                } else {
                    track = null
                }
                var trackChapters: List<*>?
                if (track != null) {
                    trackChapters = track.chapters
                } else {
                    trackChapters = null
                }
                // Track chapters are taken only from an EventVideoTrack media item with non-null
                // chapters; in every other case an empty list is used, so buildChapterInfo never
                // receives null.
                if (trackChapters == null) {
                    trackChapters = emptyList<Any?>()
                }
                // The walk runs backward from the end. For chapters starting at 0, 60000 and
                // 120000 ms and a position of 90000, it skips the 120000 chapter and stops on the
                // 60000 one. When the list is in ascending start order, the result is the chapter
                // that contains the position.
                val reverseIterator = chapters.listIterator(chapters.size)
                val position = b
                var candidate: Any?
                // Last chapter (from the end) that starts at or before the position
                do {
                    if (!reverseIterator.hasPrevious()) {
                        candidate = null
                        break
                    }
                    candidate = reverseIterator.previous()
                } while ((candidate as Chapter).startMillis() > position)
                // When every chapter starts after the position, candidate is null and the first
                // chapter is used instead; an empty chapters list makes first() throw
                // NoSuchElementException.
                val currentChapter = candidate as Chapter?
                val chapterInfo = PlayerViewModel.buildChapterInfo(
                    trackChapters,
                    currentChapter ?: chapters.first() as Chapter,
                )
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    PlaybackRefreshLambda(viewModel, position, mediaId, chapterInfo, null),
                    3,
                )
                return Unit
            }

            // Draws the pull-to-refresh arc and arrow. All of the geometry comes from how far the
            // content has been pulled compared with the refresh threshold.
            2 -> {
                val pullRefreshState = c as PullRefreshState
                val alphaState = d as State<*>
                val color = b
                val arrowPath = e as Path
                val drawScope = p1 as DrawScope
                // fraction is the pulled distance divided by the threshold, so 1.0 means the pull
                // sits exactly at the threshold; a zero threshold gives Infinity or NaN in Float
                // arithmetic.
                val fraction = (pullRefreshState.distancePulledState.value as Number).toFloat() /
                    pullRefreshState.thresholdState.floatValue
                val adjustedPercent = Math.min(1.0f, fraction) - 0.4f
                var overshoot = 0.0f
                // linearProgress stays 0 up to a fraction of 0.4 and reaches 1 at a fraction of 1
                // (0.6 × 5/3). At a fraction of 0.7 it is 0.3 × 5/3 = 0.5.
                val linearProgress = Math.max(adjustedPercent, 0.0f) * 5 / 3
                // overshoot is how far the pull goes past the threshold, clamped to 0..2; below
                // the threshold it stays 0.
                val overshootPercent = Math.abs(fraction) - 1.0f
                if (!(overshootPercent < 0.0f)) {
                    overshoot = overshootPercent
                }
                if (overshoot > 2.0f) {
                    overshoot = 2.0f
                }
                // The o − o²/4 term grows more slowly as overshoot rises and peaks at 1 when o
                // reaches its cap of 2. For a fraction of 0.7: (0.2 − 0.25 + 0) × 0.5 = −0.025,
                // which gives startAngle −9° and endAngle (0.4 − 0.025) × 360 = 135°, a 144°
                // sweep. For a fraction of 1.5: rotation is (0.4 − 0.25 + 0.5 − 0.0625) × 0.5 =
                // 0.29375.
                val rotation = (0.4f * linearProgress + -0.25f +
                    (overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4)) * 0.5f
                val fullCircle = 360f
                val startAngle = rotation * fullCircle
                val endAngle = (0.8f * linearProgress + rotation) * fullCircle
                // The arrow reaches full size once linearProgress hits 1, which happens at or past
                // the threshold; at a fraction of 0.7 it is drawn at half size.
                val arrowScale = Math.min(1.0f, linearProgress)
                // This ExponentialFlingDecay instance is used here only to carry the arrow's end
                // angle and scale into drawArrow.
                val arrowValues = ExponentialFlingDecay()
                arrowValues.endAngle = endAngle
                arrowValues.scale = arrowScale
                val alpha = (alphaState.value as Number).toFloat()
                val center = drawScope.center()
                val drawContext = drawScope.drawContext()
                val previousSize = drawContext.size()
                // The save before the rotation is paired with the DrawContextHelper.restore call
                // in finally. That call receives the size captured before drawing and runs even if
                // drawing throws.
                drawContext.canvas().save()
                try {
                    (drawContext.transform as CanvasTransform).rotate(rotation, center)
                    val arcRadiusPx = drawScope.toPx_0680j_4(PullRefreshIndicator.ARC_RADIUS)
                    val strokeWidth = PullRefreshIndicator.STROKE_WIDTH
                    // The bounding radius is ARC_RADIUS plus half the stroke width, both converted
                    // to pixels, and the rect is centered on the draw scope's size.
                    val arcRadius = drawScope.toPx_0680j_4(strokeWidth) / 2.0f + arcRadiusPx
                    // Center is packed: x in the high 32 bits, y in the low 32 bits
                    val rect = Rect(
                        Float.fromBits((SizeUtils.center(drawScope.size()) shr 32).toInt()) - arcRadius,
                        Float.fromBits((SizeUtils.center(drawScope.size()) and 0xffffffffL).toInt()) - arcRadius,
                        Float.fromBits((SizeUtils.center(drawScope.size()) shr 32).toInt()) + arcRadius,
                        Float.fromBits((SizeUtils.center(drawScope.size()) and 0xffffffffL).toInt()) + arcRadius,
                    )
                    // The sweep is endAngle − startAngle, which works out to 0.8 × linearProgress
                    // × 360, so it is at most 288° at full progress.
                    DrawScope.drawArc(
                        drawScope,
                        color,
                        startAngle,
                        endAngle - startAngle,
                        rect.topLeft(),
                        rect.size(),
                        alpha,
                        Stroke(drawScope.toPx_0680j_4(strokeWidth), 0.0f, 2, 0, null, 26),
                        768,
                    )
                    // The arrow is drawn inside the same rotated canvas and rect as the arc, with
                    // the same color and alpha.
                    PullRefreshIndicator.drawArrow(drawScope, arrowPath, rect, color, alpha, arrowValues)
                } finally {
                    DrawContextHelper.restore(drawContext, previousSize)
                }
                return Unit
            }

            3 -> {
                val viewModel = c as ArticleDetailItemViewModel
                @Suppress("UNCHECKED_CAST")
                val errorState = d as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val flagState = e as MutableState<Boolean>
                val reason = p1 as LoadReason
                // Only a ResetReason clears the stored error and sets the flag to false before the
                // action is sent. Any other reason leaves both states unchanged and just sends
                // LoadingError with the reason and b.
                if (reason == ResetReason) {
                    errorState.value = null
                    flagState.value = false
                }
                viewModel.sendAction(LoadingError(reason, b))
                return Unit
            }

            // Returns each download request whose id is below b and which matches the content id
            // and request type. Each request is paired with two related lists that the DAO loads.
            4 -> {
                val contentId = c as String
                val dao = d as DownloadRequestDaoImpl
                val requestType = e as RequestType
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT * FROM download_request WHERE id < ? AND content_id = ? AND type = ?"
                )
                val result: ArrayList<DownloadRequestInfo>
                try {
                    // Bind positions start at 1, and b is the exclusive upper bound on id.
                    statement.bindLong(1, b)
                    statement.bindText(2, contentId)
                    statement.bindText(3, requestType.value)
                    // Column positions are looked up by name once, before any row is read, and are
                    // reused for every row in both passes.
                    val idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id")
                    val contentIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "content_id")
                    val typeIndex = StatementUtils.getColumnIndexOrThrow(statement, "type")
                    val stateIndex = StatementUtils.getColumnIndexOrThrow(statement, "state")
                    val reasonIndex = StatementUtils.getColumnIndexOrThrow(statement, "reason")
                    val progressIndex = StatementUtils.getColumnIndexOrThrow(statement, "progress")
                    val errorCodeIndex = StatementUtils.getColumnIndexOrThrow(statement, "error_code")
                    val errorStacktraceIndex = StatementUtils.getColumnIndexOrThrow(statement, "error_stacktrace")
                    val screenNameIndex = StatementUtils.getColumnIndexOrThrow(statement, "screen_name")
                    val screenSourceIndex = StatementUtils.getColumnIndexOrThrow(statement, "screen_source")
                    val contentCollectionIndex = StatementUtils.getColumnIndexOrThrow(statement, "content_collection")
                    val contentPositionIndex = StatementUtils.getColumnIndexOrThrow(statement, "content_position")
                    val collectionPositionIndex = StatementUtils.getColumnIndexOrThrow(statement, "collection_position")
                    val downloadMethodTypeIndex = StatementUtils.getColumnIndexOrThrow(statement, "download_method_type")
                    val downloadTaskTypeIndex = StatementUtils.getColumnIndexOrThrow(statement, "download_task_type")
                    val downloadNetworkTypeIndex = StatementUtils.getColumnIndexOrThrow(statement, "download_network_type")
                    val metadataLoadDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "metadata_load_duration")
                    val prefetchDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "prefetch_duration")
                    val unzipDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "unzip_duration")
                    val createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "created_at")
                    val startedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "started_at")
                    val updatedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "updated_at")
                    val relatedEditionIndex = StatementUtils.getColumnIndexOrThrow(statement, "related_edition_teg_id")
                    val toQueueAttemptCountIndex = StatementUtils.getColumnIndexOrThrow(statement, "to_queue_attempt_count")
                    val toQueueNextAttemptAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "to_queue_next_attempt_at")
                    val isVideoIndex = StatementUtils.getColumnIndexOrThrow(statement, "is_video")
                    // The statement is stepped twice. The first pass only seeds each id with an
                    // empty list in both maps, the DAO then fills those lists, and the second pass
                    // builds the entities. The containsKey checks keep a single list per id if an
                    // id repeats.
                    val firstRelations = LongSparseMap<ArrayList<Any?>>(null)
                    val secondRelations = LongSparseMap<ArrayList<Any?>>(null)
                    while (statement.step()) {
                        val firstKey = statement.getLong(idIndex)
                        if (!firstRelations.containsKey(firstKey)) {
                            firstRelations.put(firstKey, ArrayList())
                        }
                        val secondKey = statement.getLong(idIndex)
                        if (!secondRelations.containsKey(secondKey)) {
                            secondRelations.put(secondKey, ArrayList())
                        }
                    }
                    // Rewinds the statement so the second loop reads the result rows again from
                    // the start.
                    statement.reset()
                    // The relations must be filled before the second pass, because each row takes
                    // its lists from these maps.
                    dao.fillFirstRelation(connection, firstRelations)
                    dao.fillSecondRelation(connection, secondRelations)
                    result = ArrayList()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val rowContentId = statement.getText(contentIdIndex)
                        val type = c_2.t(statement.getText(typeIndex))
                        val state = c_2.v(statement.getText(stateIndex))
                        val reasonText: String?
                        if (statement.isNull(reasonIndex)) {
                            reasonText = null
                        } else {
                            reasonText = statement.getText(reasonIndex)
                        }
                        val reason = if (reasonText == null) null else c_2.u(reasonText)
                        // Integer columns read as long are narrowed with toInt(), which keeps only
                        // the low 32 bits of values outside the Int range.
                        val progress = statement.getLong(progressIndex).toInt()
                        val errorCode = if (statement.isNull(errorCodeIndex)) null else statement.getText(errorCodeIndex)
                        val errorStacktrace = if (statement.isNull(errorStacktraceIndex)) null else statement.getText(errorStacktraceIndex)
                        val screenName = if (statement.isNull(screenNameIndex)) null else statement.getText(screenNameIndex)
                        val screenSource = if (statement.isNull(screenSourceIndex)) null else statement.getText(screenSourceIndex)
                        val contentCollection: String?
                        if (statement.isNull(contentCollectionIndex)) {
                            contentCollection = null
                        } else {
                            contentCollection = statement.getText(contentCollectionIndex)
                        }
                        val contentPosition = statement.getLong(contentPositionIndex).toInt()
                        val collectionPosition = statement.getLong(collectionPositionIndex).toInt()
                        val downloadMethodType = if (statement.isNull(downloadMethodTypeIndex)) null else statement.getText(downloadMethodTypeIndex)
                        val downloadTaskType = if (statement.isNull(downloadTaskTypeIndex)) null else statement.getText(downloadTaskTypeIndex)
                        val downloadNetworkType = if (statement.isNull(downloadNetworkTypeIndex)) null else statement.getText(downloadNetworkTypeIndex)
                        val metadataLoadDuration = statement.getLong(metadataLoadDurationIndex)
                        val prefetchDuration = statement.getLong(prefetchDurationIndex)
                        val unzipDuration = statement.getLong(unzipDurationIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        val startedAt = statement.getLong(startedAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        val relatedEditionId: String?
                        if (statement.isNull(relatedEditionIndex)) {
                            relatedEditionId = null
                        } else {
                            relatedEditionId = statement.getText(relatedEditionIndex)
                        }
                        val toQueueAttemptCount = statement.getLong(toQueueAttemptCountIndex).toInt()
                        val toQueueNextAttemptAt = statement.getLong(toQueueNextAttemptAtIndex)
                        // is_video is stored as an integer, and any nonzero value reads as true.
                        val isVideo = statement.getLong(isVideoIndex).toInt() != 0
                        val entity = DownloadRequestEntity(
                            id, rowContentId, type, state, reason, progress, errorCode, errorStacktrace,
                            screenName, screenSource, contentCollection, contentPosition, collectionPosition,
                            downloadMethodType, downloadTaskType, downloadNetworkType, metadataLoadDuration,
                            prefetchDuration, unzipDuration, createdAt, startedAt, updatedAt, relatedEditionId,
                            toQueueAttemptCount, toQueueNextAttemptAt, isVideo,
                        )
                        // Every id read here got a list in the first pass, so these lookups
                        // succeed as long as the fill calls kept those keys; otherwise
                        // checkNotNull throws IllegalStateException.
                        val firstList = checkNotNull(firstRelations.get(statement.getLong(idIndex))) as List<*>
                        val secondList = checkNotNull(secondRelations.get(statement.getLong(idIndex))) as List<*>
                        result.add(DownloadRequestInfo(entity, firstList, secondList))
                    }
                } finally {
                    // The statement is closed on both success and failure, and result is assigned
                    // only after both relation fills have completed.
                    statement.close()
                }
                return result
            }

            else -> {
                // Writes character bounding boxes for the part of the packed text range b that
                // falls inside this paragraph, then shifts them down by the height of the earlier
                // paragraphs. arrayStart and currentTop are shared refs that advance after each
                // call, so calls must come in paragraph order for the boxes to sit consecutively
                // in the array and stack vertically.
                val array = c as FloatArray
                val arrayStart = d as Ref.IntRef
                val currentTop = e as Ref.FloatRef
                val paragraphInfo = p1 as ParagraphInfo
                val paragraphStart = paragraphInfo.startIndex
                val paragraph = paragraphInfo.paragraph
                val paragraphEnd = paragraphInfo.endIndex
                // The range is clipped to this paragraph, using the later of the two starts and
                // the earlier of the two ends, and is then converted to paragraph-local offsets.
                // For example, paragraph 10..30 and range 5..20 give 10..20.
                val rangeStart = if (paragraphStart > TextRangeUtils.start(b)) paragraphInfo.startIndex else TextRangeUtils.start(b)
                val rangeEnd = if (paragraphEnd >= TextRangeUtils.end(b)) TextRangeUtils.end(b) else paragraphEnd
                val localRange = TextRangeFactory.create(
                    paragraphInfo.toLocalIndex(rangeStart),
                    paragraphInfo.toLocalIndex(rangeEnd),
                )
                var arrayOffset = arrayStart.element
                val textLayout = paragraph.textLayout
                val startOffset = TextRangeUtils.start(localRange)
                val endOffset = TextRangeUtils.end(localRange)
                val layout: Layout = textLayout.layout
                val textLength = layout.text.length
                // These checks reject an empty or out-of-bounds local range. A range that does not
                // overlap this paragraph, such as 5..8 against 10..30, clips to end ≤ start and
                // fails here.
                if (startOffset < 0) {
                    Preconditions.throwIllegalArgument("startOffset must be > 0")
                }
                if (startOffset >= textLength) {
                    Preconditions.throwIllegalArgument("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    Preconditions.throwIllegalArgument("endOffset must be greater than startOffset")
                }
                if (endOffset > textLength) {
                    Preconditions.throwIllegalArgument("endOffset must be smaller or equal to text length")
                }
                // Each character needs four slots, so a 3-character range needs 12 floats starting
                // at arrayStart.
                val requiredSize = (endOffset - startOffset) * 4
                if (array.size - arrayOffset < requiredSize) {
                    Preconditions.throwIllegalArgument(
                        "array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4"
                    )
                }
                val startLine = layout.getLineForOffset(startOffset)
                // endOffset is exclusive, so the last line is the one that holds endOffset − 1.
                val endLine = layout.getLineForOffset(endOffset - 1)
                val layoutHelper = HorizontalPositionCache(textLayout)
                var line = startLine
                if (line <= endLine) {
                    while (true) {
                        val lineStart = layout.getLineStart(line)
                        val lineEnd = textLayout.lineEnd(line)
                        // On each line, only the characters that lie inside both the range and the
                        // line are measured.
                        var offset = Math.max(startOffset, lineStart)
                        val paragraphEndOffset = Math.min(endOffset, lineEnd)
                        val lineTop = textLayout.lineTop(line)
                        val lineBottom = textLayout.lineBottom(line)
                        // A paragraph direction of 1 is Android's Layout.DIR_LEFT_TO_RIGHT.
                        val isLtr = layout.getParagraphDirection(line) == 1
                        // Four floats per character: left, top, right, bottom
                        while (offset < paragraphEndOffset) {
                            val isOffsetRtl = layout.isRtlCharAt(offset)
                            val left: Float
                            val right: Float
                            // The edge at offset is the left side for a left-to-right character
                            // and the right side for a right-to-left one, whatever the paragraph
                            // direction. The last flag passed is true when the character's
                            // direction matches the paragraph's.
                            if (isLtr && !isOffsetRtl) {
                                left = layoutHelper.horizontalPosition(offset, false, false, true)
                                right = layoutHelper.horizontalPosition(offset + 1, true, true, true)
                            } else if (isLtr && isOffsetRtl) {
                                right = layoutHelper.horizontalPosition(offset, false, false, false)
                                left = layoutHelper.horizontalPosition(offset + 1, true, true, false)
                            } else if (isLtr.not() && isOffsetRtl) {
                                right = layoutHelper.horizontalPosition(offset, false, false, true)
                                left = layoutHelper.horizontalPosition(offset + 1, true, true, true)
                            } else {
                                left = layoutHelper.horizontalPosition(offset, false, false, false)
                                right = layoutHelper.horizontalPosition(offset + 1, true, true, false)
                            }
                            array[arrayOffset] = left
                            array[arrayOffset + 1] = lineTop
                            array[arrayOffset + 2] = right
                            array[arrayOffset + 3] = lineBottom
                            arrayOffset += 4
                            offset++
                        }
                        if (line == endLine) {
                            break
                        }
                        line++
                    }
                }
                // initialPosition marks the end of this paragraph's slots, length × 4 floats past
                // arrayStart.
                val initialPosition = TextRangeUtils.length(localRange) * 4 + arrayStart.element
                var positionOffset = arrayStart.element
                // Adds the total height of earlier paragraphs to each box's top and bottom,
                // turning paragraph-relative y into y for the whole text. With currentTop at 100,
                // a box spanning 0..20 becomes 100..120.
                while (positionOffset < initialPosition) {
                    val topIndex = positionOffset + 1
                    val top = array[topIndex]
                    val offsetY = currentTop.element
                    array[topIndex] = top + offsetY
                    array[positionOffset + 3] += offsetY
                    positionOffset += 4
                }
                // Advancing both refs makes the next paragraph's call write after these slots and
                // offset its boxes by this paragraph's height.
                arrayStart.element = initialPosition
                currentTop.element = paragraph.height() + currentTop.element
                return Unit
            }
        }
    }
}
