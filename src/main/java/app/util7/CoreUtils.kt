/*
 * Collects static helpers that map content into article teasers and section lists, page a SQL
 * query with LIMIT and OFFSET, scale, save and recompress bitmaps, fill EditorInfo
 * surrounding-text extras on older platforms, start page tracking, read and update user rows, sync
 * a push token, drain a queue into an observer, parse message, selector and schedule JSON, read
 * cursor columns, split doubles and check manifest expiry from a URL token. Apart from the two
 * gate fields, the helpers keep no state of their own. They work together in pairs:
 * setSurroundingText writes through putSurroundingText, saveDrawableToUri writes through
 * compressBitmap, and compressImages guards compressImageFile. drainLoop asks isDrainDone before
 * and after each poll, getDoubleMantissa checks isNormalDouble first, and parseButtonLayout calls
 * itself for nested selectors. saveDrawableToUri blocks on futures, and the database and file
 * helpers do their work on the calling thread.
 */
package app.util7

import app.core.AppContextProvider
import app.core.FeatureState
import ai.belmetor.library.util.BitmapUtils.OnBitmapReady
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.layout.q1
import b01.AnimatedTarget
import ui.messages.BitmapReadyCallback
import app.ui.widget.EditorInfoApi35
import cc1.MessageContent
import app.di3.FileStorage
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.ArticleEntityData
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.google.android.gms.internal.ads.r7_2
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.squareup.moshi.JsonAdapter
import ui.actions.ViewReference
import app.util2.CommonUtils
import ee.AssetEntity
import app.explore.Gate
import fd.ImageLoader
import app.ads4.PartnerConfigProvider
import gd.DatabaseManager
import symeza.RawQuery
import app.apm.network.CoreSettings
import app.apm.network.PushTokenStore
import io.reactivex.s
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import jd.CursorDelegate
import welredor.readiness.WelredorReadinessChecker
import ki.AudienceSelectorParser
import kotlin.math.max
import kotlin.time.Duration.Companion.minutes
import kq.NamedKey
import analytics.welredor.SessionProperties
import app.selrotra.ArticleTeaser
import app.selrotra.SectionWithArticles
import app.delegates.WelredorClient
import selsalio.TrackedPage
import nb1.JsonNode
import nb1.JsonObject
import nb1.JsonParseException
import app.graphql2.ContentData
import np.EditorInfoApi30
import app.bugs.ChatSettings
import ol1.AppLogger
import app.support3.Mappers
import app.apm.BitmapTask
import common.LogUtils
import r11.JsonFields
import app.chat.PushTokenSyncer
import app.transport.ViewValue
import app.support5.TypedQueue
import u91.AndSelector
import u91.AudienceSelector
import u91.NotSelector
import u91.OrSelector
import u91.Selector
import u91.SelectorType
import app.content3.ActionsData
import app.content3.DeferredData
import app.content3.InAppMessageData
import app.content3.ScheduleData
import app.content3.ScheduleType
import va.NonFatals
import app.coroutine.work.AppendParams
import app.coroutine.work.LoadParams
import app.coroutine.work.LoadResultPage
import app.coroutine.work.PrependParams
import app.coroutine.work.RefreshParams
import app.tracking.model.PageTracker
import xh.TaskExecutor
import account.UserRepository
import app.reading.position.SectionArticles
import app.handlers2.ErrorLogging
import z91.DeferredRequest
import z91.DeferredType

abstract class CoreUtils {

    abstract fun setValue(target: AnimatedTarget, value: Float)

    abstract fun getValue(target: AnimatedTarget): Float

    companion object {

        const val DEFAULT_FLAG = 0

        private const val TAG = "BELMETOR-Core"

        @JvmField
        var firstGate: Gate? = null

        @JvmField
        var secondGate: Gate? = null

        /**
         * All four factories wrap the name in a NamedKey in the same way, so keys made by
         * different factories from the same name have identical content; only the call site tells
         * field, group, sort and filter apart.
         */
        @JvmStatic
        fun createNamedField(name: String): NamedKey {
            return NamedKey(name)
        }

        @JvmStatic
        fun createNamedGroup(name: String): NamedKey {
            return NamedKey(name)
        }

        @JvmStatic
        fun createNamedSort(name: String): NamedKey {
            return NamedKey(name)
        }

        @JvmStatic
        fun createNamedFilter(name: String): NamedKey {
            return NamedKey(name)
        }

        /**
         * Turns each collection item into a teaser. Items whose item or node is null are skipped,
         * and a null collection gives an empty list. Ids are normalised to content paths, so "abc"
         * becomes "/content/abc" while "/content/abc" is kept as it is; that path fills both the
         * first and third teaser arguments, and the raw id is the second.
         */
        @JvmStatic
        fun ContentData.toArticleTeasers(): List<ArticleTeaser> {
            val contentCollection = collection ?: return emptyList()
            return contentCollection.items.mapNotNull { item ->
                val node = item?.node ?: return@mapNotNull null
                val id = node.id
                val headline = node.headline
                val contentImage = node.image
                // A missing url, headline or caption becomes an empty string rather than null.
                // Width and height are copied from the source, while crop and focal point are
                // always left unset.
                val coverImage: Image? = if (contentImage != null) {
                    val source = contentImage.source
                    Image(
                        source.url ?: "",
                        headline ?: "",
                        source.caption ?: "",
                        type = ImageType.Cover,
                        width = source.width,
                        height = source.height,
                        crop = null,
                        focalPoint = null,
                    )
                } else {
                    null
                }
                // Article ids are stored as content paths
                val contentPath = if (id.startsWith("/content/")) id else "/content/$id"
                // Every teaser gets exactly one image, so the image list is never empty. Without a
                // source image, a cover placeholder with an empty url and the headline as its
                // second value is used.
                val image = coverImage ?: Image(
                    "",
                    headline ?: "",
                    "",
                    type = ImageType.Cover,
                    width = null,
                    height = null,
                    crop = null,
                    focalPoint = null,
                )
                // The timestamp is the wall-clock time when the mapping runs, not a value from the
                // content, so mapping the same data twice gives different values.
                ArticleTeaser(
                    contentPath,
                    id,
                    contentPath,
                    node.url.toString(),
                    null,
                    listOf(image),
                    Date().time,
                    node.section?.name,
                )
            }
        }

        /**
         * The output list is presized to the section count and keeps section order. Articles that
         * Mappers cannot convert, or whose converted data yields null from toArticle, are dropped,
         * so a section can end up with an empty article list.
         */
        @JvmStatic
        fun List<SectionWithArticles>.toSectionArticles(
            articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
        ): ArrayList<SectionArticles> {
            return mapTo(ArrayList(size)) { sectionWithArticles ->
                val section = sectionWithArticles.section
                val articles = sectionWithArticles.articles.mapNotNull { entity ->
                    Mappers.toArticleEntityData(entity, articleEntityDataJsonAdapter)?.toArticle()
                }
                SectionArticles(section.id, section.title, section.type, articles)
            }
        }

        /** Parses an ISO-8601 instant or offset date-time into epoch milliseconds, or null if it can't be parsed. */
        @JvmStatic
        fun String.toEpochMillisOrNull(): Long? {
            // Blank input, including whitespace-only strings, returns null without attempting a
            // parse.
            if (isBlank()) return null
            return try {
                Instant.parse(this).toEpochMilli()
            } catch (e: DateTimeParseException) {
                // Strings that Instant.parse rejects get a second attempt as an offset date-time,
                // so text with an explicit offset such as "+02:00" can still be converted. Null is
                // returned only when both parses fail; other exception types propagate.
                try {
                    OffsetDateTime.parse(this).toInstant().toEpochMilli()
                } catch (e2: DateTimeParseException) {
                    null
                }
            }
        }

        /** Loads one page of [sourceQuery] using LIMIT/OFFSET derived from the load [params]. */
        @JvmStatic
        suspend fun <Value : Any> loadPagedResult(
            params: LoadParams<Int>,
            sourceQuery: RawQuery,
            itemCount: Int,
            convertRows: suspend (RawQuery, Int) -> List<Value>,
        ): LoadResultPage<Int, Value> {
            // A null key, as on the first load, means the page starts at row 0.
            val key = params.key ?: 0
            // A prepend reads the rows just before the key and is capped so it never goes below
            // row 0. With key 10 and load size 20 the limit is 10 and the offset 0; key 50 gives
            // limit 20 and offset 30.
            val limit = if (params is PrependParams) {
                if (key < params.loadSize) key else params.loadSize
            } else {
                params.loadSize
            }
            // The when covers all three param kinds; an append simply starts at its key.
            val offset = when (params) {
                is PrependParams -> if (key < params.loadSize) 0 else key - params.loadSize
                is AppendParams -> key
                is RefreshParams -> {
                    // A refresh near the end is pulled back so that a full page fits. With 100
                    // items, load size 20 and key 90, the last page starts at 80, so offset 80 is
                    // used. With fewer items than one page, the offset is clamped to 0.
                    val lastPageStart = itemCount - params.loadSize
                    if (key >= lastPageStart) max(0, lastPageStart) else key
                }
            }
            // The row count handed to convertRows is trimmed at the end of the data: an append at
            // key 90 with limit 20 over 100 items expects 10 rows.
            val itemsToLoad = if (limit + offset > itemCount) itemCount - offset else limit
            // The source query is wrapped as a subquery, so its own SQL and bindings stay
            // unchanged. Limit and offset are written into the SQL text as plain integers, and the
            // original bindings are passed through as they are.
            val pagedQuery = RawQuery(
                "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset",
                sourceQuery.bindings,
            )
            val resultList = convertRows(pagedQuery, itemsToLoad)
            val nextPosToLoad = resultList.size + offset
            // A next key is given only when the page came back full and rows remain. For example,
            // 20 rows at offset 40 out of 100 give next key 60. A short or empty page ends
            // appending.
            val nextKey = if (resultList.isNotEmpty() && resultList.size >= limit && nextPosToLoad < itemCount) nextPosToLoad else null
            // The previous key is the page's own offset, which a later prepend uses as its key to
            // read the rows before it. Pages at offset 0, and empty pages, get no previous key.
            val prevKey = if (offset > 0 && resultList.isNotEmpty()) offset else null
            // The last two values are the page offset and the number of rows after the page,
            // clamped at 0. For example, 20 rows at offset 80 of 100 leave 0.
            return LoadResultPage(resultList, prevKey, nextKey, offset, max(0, itemCount - nextPosToLoad))
        }

        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap?, desiredWidth: Float, desiredHeight: Float): Bitmap? {
            // Null input yields null.
            if (bitmap == null) return null

            // If all are zero, Return the same Bitmap
            if (desiredWidth == 0f && desiredHeight == 0f) return bitmap

            // The target bitmap is allocated from the truncated desired sizes before the
            // orientation check runs. createBitmap rejects a zero or negative dimension, so both
            // sizes must be positive unless both are zero.
            val newBitmap = Bitmap.createBitmap(desiredWidth.toInt(), desiredHeight.toInt(), Bitmap.Config.ARGB_8888)

            // When the desired and actual orientations differ, the original bitmap is returned
            // unscaled and the new allocation goes unused.
            if (isOrientationMismatch(bitmap, desiredWidth, desiredHeight)) return bitmap

            val canvas = Canvas(newBitmap)
            val scaleMatrix = Matrix()

            // For a portrait bitmap, each axis is scaled by its own ratio, so 100x200 drawn at
            // 300x600 gives 3 on both axes. For landscape or square bitmaps, the x factor comes
            // from the heights and the y factor from the widths; 200x100 drawn at 400x200 gives 2
            // on both axes.
            if (bitmap.width < bitmap.height) {
                scaleMatrix.setScale(desiredWidth / bitmap.width, desiredHeight / bitmap.height)
            } else {
                scaleMatrix.setScale(desiredHeight / bitmap.height, desiredWidth / bitmap.width)
            }

            // Drawing onto the canvas fills newBitmap, a fresh ARGB_8888 bitmap; the input bitmap
            // is neither changed nor recycled.
            canvas.drawBitmap(bitmap, scaleMatrix, Paint())
            return newBitmap
        }

        /**
         * True when the desired orientation differs from the bitmap's:
         *
         *      1. desired width>desired height while actual width < actual height
         *      2. or desired width<desired height while actual width > actual height
         *
         * In that case the bitmap is returned unscaled.
         */
        private fun isOrientationMismatch(bitmap: Bitmap, desiredWidth: Float, desiredHeight: Float): Boolean {

            // Square bitmaps and square targets never count as a mismatch, because each check
            // needs a strict inequality on both sides.
            if ((bitmap.width < bitmap.height) && (desiredWidth > desiredHeight)) {

                return true
            } else if ((bitmap.width > bitmap.height) && (desiredWidth < desiredHeight)) {

                return true
            }
            return false
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveBitmapToFile(bitmap: Bitmap?, directory: File, fileName: String): Uri? {
            // The current time in milliseconds is appended to the name, so repeated saves with the
            // same fileName create separate files in directory.
            val file = File(directory, "${fileName}_${System.currentTimeMillis()}.png")
            val stream = BufferedOutputStream(FileOutputStream(file))
            // The status starts with both flags that are read later set to false. It is rebuilt
            // with the second flag true after a successful compress, and with the third flag true
            // after an OutOfMemoryError. Those flags are read back through b and c below.
            var statusObject = q1(3, false, false)

            try {
                // A null bitmap fails the non-null assertion inside the try; the resulting
                // exception is caught and logged, and the status stays unchanged. A recycled
                // bitmap is skipped without an attempt. Quality 70 is passed, but PNG compression
                // is lossless and does not use it.
                if (!bitmap!!.isRecycled && bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream)) {
                    statusObject = q1(3, true, false)
                }
            } catch (e: OutOfMemoryError) {
                LogUtils.logError(TAG, "Error while compressing bitmap due to low memory ${e.message}")
                statusObject = q1(3, false, true)
            } catch (e: Exception) {
                ErrorLogging.logException(e, StringBuilder("Error while compressing bitmap "), TAG)
            }

            stream.close()
            val uri = Uri.fromFile(file)

            // An out-of-memory during compression is rethrown as a new OutOfMemoryError after the
            // stream is closed. Any other failure, or a compress that returns false, ends in an
            // IOException, so a uri is returned only after a successful write.
            return if (statusObject.c) {
                throw OutOfMemoryError()
            } else if ((statusObject.b || statusObject.c) && uri != null) {
                uri
            } else {
                throw IOException("uri is null")
            }
        }

        /**
         * Saves the drawable's bitmap as a PNG file synchronously, blocking until it is drawn.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun saveDrawableToUri(drawable: Drawable?, assetId: Long): Uri? {
            // A null drawable returns null before any work is scheduled.
            if (drawable == null) {
                return null
            }

            var resultBitmapRef: Future<*>? = null
            // A BitmapDrawable already holds its bitmap, so the bitmap is wrapped in a FutureTask
            // that is run at once. The later get() then returns immediately without any executor
            // work.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null) {
                    val immediateFuture = FutureTask(Callable { bitmap })
                    immediateFuture.run()
                    resultBitmapRef = immediateFuture
                }
            }

            // Other drawables are rendered only when a context is available and the drawable is
            // small. Otherwise resultBitmapRef stays null and the method returns null.
            if (resultBitmapRef == null) {
                val context = AppContextProvider.getApplicationContext()
                if (context != null) {

                    // get display density
                    val density: Float = context.resources.displayMetrics.xdpi

                    // The limit is 72 scaled by the screen's horizontal dpi over 160. An xdpi of
                    // 320 allows at most 144 pixels per side, and 480 allows 216.
                    val expectedMinDimension: Int = Math.round(density / 160f * 72)

                    val realWidth = drawable.intrinsicWidth

                    val realHeight = drawable.intrinsicHeight

                    // Both intrinsic sides must be within the limit. At the 144 limit, a 100x200
                    // drawable is not rendered and the method returns null.
                    if (realWidth <= expectedMinDimension && realHeight <= expectedMinDimension) {
                        // create asset bitmap
                        val bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888)

                        //draw to bitmap
                        val canvas = Canvas(bitmap)
                        // newDrawable gives a separate drawable instance built from the shared
                        // constant state, so the drawing task works on that instance instead of
                        // the caller's object. Drawables without a constant state are drawn
                        // directly.
                        val mutableCopy = if (drawable.constantState != null) {
                            drawable.constantState!!.newDrawable()
                        } else {
                            drawable
                        }
                        val drawingTask = FutureTask(
                            com.amplitude.experiment.a_2(
                                11,
                                mutableCopy,
                                canvas
                            )
                        )

                        // The drawing task runs on TaskExecutor, and get() blocks until it
                        // finishes, so the bitmap is fully drawn before the second task that wraps
                        // it is submitted. An exception thrown while drawing surfaces here as
                        // ExecutionException.
                        TaskExecutor.execute(drawingTask)
                        drawingTask.get()
                        resultBitmapRef = TaskExecutor.submit(
                            BitmapTask(
                                realWidth,
                                realHeight,
                                bitmap
                            )
                        )
                    }
                }
            }
            // get() blocks until the result is available. The result is cast to Bitmap, and a null
            // result leads to a null return.
            val bitmap = if (resultBitmapRef != null) resultBitmapRef.get() as Bitmap? else null

            return if (bitmap == null) {
                null
            } else {
                val directory = FileStorage.getInstance().getCacheDirectory()
                // The file name depends only on assetId, so saving the same asset again overwrites
                // the earlier icon in the cache directory.
                val iconFile = File(directory, "icon_" + assetId + ".png")
                var saved = false
                var output: OutputStream? = null
                try {
                    output = BufferedOutputStream(FileOutputStream(iconFile))
                    // compressBitmap writes PNG at quality 100 and returns false for recycled
                    // bitmaps or compression errors. An IOException from opening the stream is
                    // also turned into false, and the stream is closed in finally whether or not
                    // writing worked.
                    saved = compressBitmap(bitmap, Bitmap.CompressFormat.PNG, output)
                } catch (e: IOException) {
                    LogUtils.logError("BELMETOR-Core", "can't compress bitmap")
                    saved = false
                } finally {
                    if (output != null) {
                        try {
                            output.close()
                        } catch (e: IOException) {
                            LogUtils.logError("BELMETOR-Core", "can't close BufferedOutputStream")
                        }
                    }
                }
                // A Uri is returned only when compression reported success.
                if (saved) Uri.fromFile(iconFile) else null
            }
        }

        @JvmStatic
        fun loadBitmapFromUrl(context: Context?, url: String, onBitmapReady: OnBitmapReady) {
            // With a null context nothing is requested, so onBitmapReady receives neither
            // callback.
            if (context != null) {
                ImageLoader.load(
                    ImageLoader.createRequest(context, url),
                    BitmapReadyCallback(onBitmapReady, 1),
                )
            }
        }

        /**
         * Sets the surrounding text of the editor info, with a backport for platform versions below 30
         * that trims long text around the selection.
         */
        @JvmStatic
        fun setSurroundingText(
            outAttrs: EditorInfo,
            text: CharSequence,
        ) {
            // From API 30 the platform method is used, and the size limits below do not apply.
            if (Build.VERSION.SDK_INT >= 30) {
                EditorInfoApi30.setInitialSurroundingText(
                    outAttrs,
                    text,
                )
            } else {
                // Below API 30, the exported text is trimmed to at most 2048 chars around the
                // selection, and a selection longer than 1024 chars is left out of it.
                val textBoundaryMax = 1024
                val textLengthMax = 2048

                val curCursorStart = outAttrs.initialSelStart
                val curCursorEnd = outAttrs.initialSelEnd
                // The selection may be given reversed, so min and max are taken; start 7 and end 3
                // give the range 3..7.
                val curCursorMin = if (curCursorStart > curCursorEnd) curCursorEnd else curCursorStart
                val curCursorMax = if (curCursorStart > curCursorEnd) curCursorStart else curCursorEnd
                val maxLength = text.length
                // A negative selection start, or an end past the text, clears the surrounding text
                // instead of exporting it.
                if (curCursorMin >= 0 && curCursorMax <= maxLength) {
                    // Masking with 4095 keeps only the class and variation bits of inputType, so
                    // option flags in higher bits don't stop the match below.
                    val inputType = outAttrs.inputType and 4095
                    // Password input types never expose their text
                    val readOnly =
                        inputType == 129 || inputType == 225 || inputType == 18
                    // For these types, null text and both selection offsets at 0 are stored.
                    if (readOnly) {
                        putSurroundingText(
                            outAttrs,
                            null,
                            0,
                            0,
                        )
                    } else {
                        // Text of 2048 chars or fewer is exported whole, with the original
                        // selection offsets.
                        if (maxLength <= textLengthMax) {
                            putSurroundingText(
                                outAttrs,
                                text,
                                curCursorMin,
                                curCursorMax,
                            )
                        } else {
                            // Worked case: 5000 chars, with the cursor at 3000 and no selection.
                            // The boundary is 0, so 2048 chars may be exported. At most 80% of
                            // them (1638) go before the cursor, which leaves 410 after it. Before
                            // then becomes min(3000, 1638) = 1638, the anchor is 1362, and chars
                            // 1362 to 3409 are exported with the cursor at 1638.
                            val editorInfoTextBoundaryMax = curCursorMax - curCursorMin
                            // A selection longer than 1024 chars counts as 0 here, so no room is
                            // reserved for it in the export.
                            val editorInfoTextBoundary =
                                if (editorInfoTextBoundaryMax > textBoundaryMax) 0 else editorInfoTextBoundaryMax
                            val afterSelectionLength = text.length - curCursorMax
                            // The room left for text around the selection is 2048 minus the part
                            // of the selection that is kept.
                            val textExportLength = textLengthMax - editorInfoTextBoundary
                            var afterCursorTextExportLength = Math.min(
                                afterSelectionLength,
                                textExportLength - Math.min(curCursorMin, (textExportLength * 0.8).toInt()),
                            )
                            // Text before the cursor uses whatever the after part left unused,
                            // limited by how many chars exist. With the cursor at 100 in a
                            // 5000-char text, the after part gets 1948 and the before part gets
                            // 100, so the export starts at 0.
                            var beforeCursorTextExportLength = Math.min(
                                curCursorMin,
                                textExportLength - afterCursorTextExportLength,
                            )
                            var anchor = curCursorMin - beforeCursorTextExportLength
                            // Don't split surrogate pairs at either end
                            if (Character.isLowSurrogate(text[anchor])) {
                                anchor++
                                beforeCursorTextExportLength--
                            }

                            if (Character.isHighSurrogate(text[curCursorMax + afterCursorTextExportLength - 1])) {
                                afterCursorTextExportLength--
                            }

                            // selectionEnd is the selection end inside the new text. When the
                            // boundary is 0 it equals the start, so the exported selection
                            // collapses to a cursor.
                            val selectionEnd = beforeCursorTextExportLength + editorInfoTextBoundary
                            val exportLength = selectionEnd + afterCursorTextExportLength
                            val newText: CharSequence
                            // When the selection was too long to include, the text before it and
                            // the text after it are joined without the selected chars. Otherwise
                            // one contiguous slice from the anchor is exported.
                            if (editorInfoTextBoundary != editorInfoTextBoundaryMax) {
                                newText =
                                    TextUtils.concat(
                                        text.subSequence(anchor, anchor + beforeCursorTextExportLength),
                                        text.subSequence(curCursorMax, afterCursorTextExportLength + curCursorMax),
                                    )
                            } else {
                                newText = text.subSequence(anchor, exportLength + anchor)
                            }

                            // The offsets passed here are relative to the trimmed text, not to the
                            // original.
                            putSurroundingText(
                                outAttrs,
                                newText,
                                beforeCursorTextExportLength,
                                selectionEnd,
                            )
                        }
                    }
                } else {
                    putSurroundingText(
                        outAttrs,
                        null,
                        0,
                        0,
                    )
                }
            }
        }

        @JvmStatic
        fun setStylusHandwritingEnabled(
            outAttrs: EditorInfo,
            enabled: Boolean,
        ) {
            // On API 35 and above the platform field is set as well. The extras flag below is
            // written on every version, so readers of the compat key see the same value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                EditorInfoApi35.setStylusHandwritingEnabled(outAttrs, enabled)
            }

            // extras may start out null, so a Bundle is created before writing.
            if (outAttrs.extras == null) {
                outAttrs.extras = Bundle()
            }

            outAttrs.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

        @JvmStatic
        fun putSurroundingText(
            outAttrs: EditorInfo,
            newText: CharSequence?,
            cursorStart: Int,
            cursorEnd: Int,
        ) {
            if (outAttrs.extras == null) {
                outAttrs.extras = Bundle()
            }

            // The text is copied into a new SpannableStringBuilder, so later edits to the caller's
            // text don't change the stored value. Null is stored as null, which replaces any
            // earlier value under that key.
            val surroundingText: CharSequence? = if (newText != null) SpannableStringBuilder(newText) else null
            outAttrs.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText)

            // cursorStart is stored as the selection head and cursorEnd as the selection end,
            // under the androidx EditorInfoCompat keys.
            outAttrs.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursorStart)

            outAttrs.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", cursorEnd)
        }

        /** Starts SDK internal page tracking for the given [page]. */
        @JvmStatic
        fun WelredorClient.startWelredorPageTracking(
            page: TrackedPage,
            configProvider: PartnerConfigProvider,
            readinessChecker: WelredorReadinessChecker,
        ): PageTracker? {
            // Don't start Welredor tracking if the flag for Welredor hasn't been enabled
            if (!configProvider.isWelredorEnabled()) {
                return null
            }

            // tracking, error and the permission flag are declared outside the try, so the failure
            // path below can close a tracker that was created before a later step threw.
            var tracking: PageTracker? = null
            var error: Exception? = null
            var canTrackWelredorEvents = false
            try {
                canTrackWelredorEvents = configProvider.canTrackWelredorEvents()
                val sessionToken = readinessChecker.createSessionToken()
                // The readiness checker's fields are updated under its own lock, so concurrent
                // starts see a consistent token, started flag and start count. startCount grows by
                // one on every attempt that gets this far, even if tracking fails afterwards.
                synchronized(readinessChecker) {
                    readinessChecker.lastSessionToken = sessionToken
                    readinessChecker.isStarted = true
                    readinessChecker.startCount++
                }
                val sessionId = configProvider.getSessionId()
                // The session id is handed to trackPage only when event tracking is allowed;
                // otherwise null is passed.
                tracking = trackPage(
                    page,
                    if (canTrackWelredorEvents) sessionId else null,
                )
            } catch (e: Exception) {
                error = e
            }
            if (error == null) {
                // Try to send a start-of-session event with the requested values
                if (canTrackWelredorEvents) {
                    try {
                        trackSessionStart(
                            tracking!!,
                            SessionProperties(
                                configProvider.getSessionId(),
                                if ((configProvider.userRepository as UserRepository).getCurrentUser() != null) "logged_in" else "logged_out",
                                configProvider.getSegments(),
                            ),
                        )
                        return tracking
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    // Without event permission, the tracker is returned without a session-start
                    // event.
                    return tracking
                }
            }

            // If tracking didn't start correctly, close the tracking and report a warning
            AppLogger.tree.warn(
                error,
                "Failed to start Welredor page tracking for %s",
                page::class.simpleName,
            )
            // A tracker is closed only if trackPage returned one. An error while closing it is
            // logged and swallowed, and the caller always gets null on this path.
            if (tracking != null) {
                try {
                    tracking.close()
                } catch (e: Exception) {
                    AppLogger.tree.warn(e, "Failed to close a partially started Welredor page tracker")
                }
            }
            return null
        }

        /**
         * Wraps the value together with a ViewReference to this view, built with 0 as its second
         * argument.
         */
        @JvmStatic
        fun View.wrapViewValue(value: Any?): ViewValue = ViewValue(value, ViewReference(this, 0))

        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        @JvmStatic
        fun invokeStaticMethod(clazz: Class<*>, methodName: String, vararg parameters: TypedQueue): Any? {
            // Each queue's type is cast to Class and its value taken, so the parameter types must
            // match the declared signature exactly. getDeclaredMethod sees only methods declared
            // on clazz itself, not inherited ones.
            val size = parameters.size

            val classTypes = arrayOfNulls<Class<*>>(size)

            val parameterValues = arrayOfNulls<Any>(size)

            for (i in parameters.indices) {
                classTypes[i] = parameters[i].type as Class<*>

                parameterValues[i] = parameters[i].value
            }

            // invoke gets a null receiver, so the method must be static. Exceptions thrown inside
            // it arrive wrapped in InvocationTargetException.
            return clazz.getDeclaredMethod(methodName, *classTypes).invoke(null, *parameterValues)
        }

        /**
         * Checks whether this byte is not a UTF-8 continuation byte;
         * continuation bytes have the pattern "10xxxxxx".
         * @param byte Byte to check
         * @return true if it is not a continuation byte, false otherwise.
         */
        @JvmStatic
        fun isContinuationByte(byte: Byte): Boolean {
            // Bytes are signed, so 0xbf becomes -65, and continuation bytes 0x80 to 0xBF become
            // -128 to -65. Only values above -65 give true: 0x41 is 65 and gives true, 0xC3 is -61
            // and gives true, and 0x80 is -128 and gives false.
            return byte > 0xbf.toByte()
        }

        @JvmStatic
        fun getUserByUuid(uuid: String): r7_2? {
            LogUtils.logDebug(TAG, "retrieving user by uuid")
            // Only the first row matching the uuid is read; no matching row, or a null cursor,
            // gives null.
            val db = DatabaseManager.getInstance().openDatabase()

            val cursor = db.query(
                "user",
                null,
                "uuid =?",
                arrayOf(uuid),
                null,
            )

            try {
                if (cursor == null || !cursor.moveToFirst()) {
                    return null
                }
                // The session count and last-seen value come from that row. Any exception while
                // reading is reported as a non-fatal and turns into null.
                val sessionCountColumnIndex = cursor.getColumnIndex("session_count")
                val lastSeenColumnIndex = cursor.getColumnIndex("last_seen")

                val sessionCount = cursor.getInt(sessionCountColumnIndex)
                val lastSeen = cursor.getLong(lastSeenColumnIndex)

                return r7_2(sessionCount, uuid, lastSeen)
            } catch (e: Exception) {
                NonFatals.reportAndLog("Error while retrieving user", TAG, e)
                return null
            } finally {
                // The cursor is closed on every path, including the early return and the error
                // path.
                cursor?.close()
                synchronized(db) {}
            }
        }

        /**
         * Upload push token to the server if not already uploaded
         *
         * @param forceSync forces sync the new token with the backend
         */
        @JvmStatic
        fun syncPushToken(forceSync: Boolean) {
            // forceSync clears the sent flag kept in ChatSettings before the check below.
            if (forceSync) {
                ChatSettings.setPushTokenSent(false)
            }
            val token = PushTokenStore.getPushToken()
            var isUploaded = false
            // The uploaded flag is read from the CoreSettings preferences. If the settings or
            // preferences are missing, the token counts as not uploaded.
            if (CoreSettings.getInstance() != null) {
                val preferences = CoreSettings.getInstance().preferences as SharedPreferences?
                if (preferences != null) {
                    isUploaded = preferences.getBoolean("ibc_is_push_notification_token_sent", false)
                }
            }
            // Syncing needs all four conditions: not uploaded, a non-null token, a non-empty token
            // and an application context. Otherwise nothing happens.
            if (!isUploaded && token != null && !token.isEmpty() && AppContextProvider.getApplicationContext() != null) {
                // The syncer is created lazily under the class lock, so concurrent callers share
                // one instance.
                val syncer = synchronized(PushTokenSyncer::class.java) {
                    if (PushTokenSyncer.instance == null) {
                        PushTokenSyncer.instance = PushTokenSyncer()
                    }
                    PushTokenSyncer.instance
                }
                syncer.syncToken()
            }
        }

        @JvmStatic
        fun isAndroidROrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        @JvmStatic
        fun loadBitmapAsync(assetEntity: AssetEntity, onBitmapReady: OnBitmapReady) {
            try {
                // Decoding runs on the calling thread, and use closes the stream even when
                // decoding throws. Whatever the decode returns goes to onBitmapReady; only an
                // IOException, such as a missing file, triggers onBitmapFailedToLoad.
                FileInputStream(assetEntity.file).use { inputStream ->
                    onBitmapReady.onBitmapReady(BitmapFactoryInstrumentation.decodeStream(inputStream))
                }
            } catch (e: IOException) {
                LogUtils.logErrorWithException("BELMETOR-Core", "Asset Entity downloading got FileNotFoundException error", e)
                onBitmapReady.onBitmapFailedToLoad()
            }
        }

        /**
         * Returns the id of the given thread, using threadId() on API 36 and above.
         *
         * @param thread The thread whose id is needed.
         * @return The thread id.
         */
        @JvmStatic
        fun getThreadIdCompat(thread: Thread) =
            if (Build.VERSION.SDK_INT >= 36) {
                thread.threadId()
            } else {
                @Suppress("Deprecation")
                thread.id
            }

        /**
         * build a list of chat plugins to be added to invocation configuration
         *
         * @param context the context
         * @return list of chat plugins
         */
        @JvmStatic
        fun buildChatPlugins(context: Context): ArrayList<ai.belmetor.library.core.plugin.d_2> {
            val plugins = ArrayList<ai.belmetor.library.core.plugin.d_2>()
            // A chat plugin is added only when in-app messaging is enabled, replies are available
            // and at least one chat exists. Otherwise the returned list is empty.
            if (ChatSettings.getFeatureState("IN_APP_MESSAGING") == FeatureState.ENABLED && ChatSettings.isFeatureAvailable("REPLIES") && ChatSettings.getChats().size > 0) {
                val chatPluginConfigurations = ai.belmetor.library.core.plugin.d_2()
                chatPluginConfigurations.a = -1
                chatPluginConfigurations.i = false
                // The unread count is clamped to 0..99, so 150 becomes 99 and -3 becomes 0.
                val unreadMessagesCount = ChatSettings.getUnreadMessagesCount()
                chatPluginConfigurations.e =
                    if (unreadMessagesCount > 99) {
                        99
                    } else if (unreadMessagesCount < 0) {
                        0
                    } else {
                        unreadMessagesCount
                    }
                chatPluginConfigurations.g = 2
                chatPluginConfigurations.d = R.drawable.ibg_core_ic_talk_to_us
                chatPluginConfigurations.f = ai.belmetor.chat.b_2(context, false)
                plugins.add(chatPluginConfigurations)
            }
            return plugins
        }

        @JvmStatic
        @Synchronized
        fun updateUser(user: r7_2) {
            LogUtils.logDebug(TAG, "updating user in DB")
            val db = DatabaseManager.getInstance().openDatabase()

            // Rows are matched by uuid, and only session_count and last_seen are rewritten.
            val whereArgs = arrayOf(user.d as String)
            db.beginTransaction()

            try {
                val cv = ContentValues()
                cv.put("session_count", user.b)
                cv.put("last_seen", user.c)
                // If no row has the uuid, the update changes nothing and the transaction is still
                // marked successful. An exception is reported as a non-fatal and skips
                // setTransactionSuccessful before endTransaction.
                db.update("user", cv, "uuid = ?", whereArgs)
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                NonFatals.reportAndLog("Error while updating user", TAG, e)
            } finally {
                db.endTransaction()
                synchronized(db) {}
            }
        }

        /**
         * Checks whether draining has to stop because the observer was cancelled or the source terminated.
         *
         * @param done whether the source has finished
         * @param empty whether the queue is empty
         * @param observer downstream observer receiving the terminal signal
         * @param queue queue of pending items
         * @param disposable resource disposed on termination
         * @param drainObserver observer holding the cancellation and error state
         * @return true if draining has to stop, false otherwise.
         */
        @JvmStatic
        fun isDrainDone(
            done: Boolean,
            empty: Boolean,
            observer: s,
            queue: TypedQueue,
            disposable: io.reactivex.disposables.b_2?,
            drainObserver: io.reactivex.internal.observers.p,
        ): Boolean {
            // When the h flag of drainObserver is set, pending items are discarded and disposable
            // is disposed without any terminal signal to observer; disposable must be non-null on
            // this path.
            if (drainObserver.h) {
                queue.clear()
                disposable!!.dispose()
                return true
            }
            // Once done, an error stored in j wins even if items are still queued: they are
            // cleared and onError is sent. Without an error, onComplete waits until the queue is
            // empty, so every queued item is delivered before completion.
            if (done) {
                val e = drainObserver.j
                if (e != null) {
                    queue.clear()
                    disposable?.dispose()
                    observer.onError(e)
                    return true
                } else if (empty) {
                    disposable?.dispose()
                    observer.onComplete()
                    return true
                }
            }
            // False means the drain may continue.
            return false
        }

        @JvmStatic
        fun compressImages(context: Context?, imageFile: File) {
            // With a null context nothing is compressed. Any Throwable from compressing, including
            // an OutOfMemoryError, is reported as a non-fatal instead of propagating.
            if (context != null) {
                try {
                    compressImageFile(imageFile)
                } catch (e: Throwable) {
                    NonFatals.reportAndLog("Error occur while compress images" + e.message, TAG, e)
                }
            }
        }

        @JvmStatic
        fun compressImageFile(imageFile: File) {
            try {
                var scaleDivider = 1
                val decodeBoundsOnlyOpts = BitmapFactory.Options()
                // The first decode reads only the bounds, which fills outWidth and outHeight
                // without allocating pixels.
                decodeBoundsOnlyOpts.inJustDecodeBounds = true
                val decodeBoundsInputStream = FileInputStream(imageFile)
                @Suppress("IncompatibleAPI")
                decodeBoundsInputStream.use { BitmapFactoryInstrumentation.decodeStream(it, null, decodeBoundsOnlyOpts) }
                val scaledBitmapMaxSize = 900
                // The divider doubles while both sides, divided by twice the divider, stay at
                // least 900. A 4000x3000 image stops at 2 and decodes to about 2000x1500;
                // 8000x6000 stops at 4. An image under 1800 on either side keeps divider 1.
                while (decodeBoundsOnlyOpts.outWidth / scaleDivider / 2 >= scaledBitmapMaxSize &&
                    decodeBoundsOnlyOpts.outHeight / scaleDivider / 2 >= scaledBitmapMaxSize
                ) {
                    scaleDivider *= 2
                }
                val bitmapLoadingOpts = BitmapFactory.Options()
                bitmapLoadingOpts.inSampleSize = scaleDivider
                val bitmapInputStream = FileInputStream(imageFile)
                @Suppress("IncompatibleAPI")
                val bitmap = bitmapInputStream.use { BitmapFactoryInstrumentation.decodeStream(it, null, bitmapLoadingOpts) }
                // The same file is opened for writing after decoding, so the source is replaced by
                // the re-encoded image; a file that doesn't decode is left as it was.
                if (bitmap != null) FileOutputStream(imageFile).use { outputStream ->
                    bitmap.compress(
                        if (imageFile.name.contains("png")) {
                            Bitmap.CompressFormat.PNG
                        } else {
                            Bitmap.CompressFormat.JPEG
                        },
                        100,
                        outputStream,
                    )
                    // The decoded bitmap is recycled right after writing, because it is not
                    // returned.
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogging.logException(e, StringBuilder("bitmap doesn't compressed correctly "), TAG)
            }
        }

        /**
         * compresses the input [Bitmap] at full quality and encodes it in the provided [OutputStream]
         *
         * @param bitmapToCompress The bitmap to compress
         * @param compressFormat The format of the compressed bitmaps (.png / .jpeg)
         * @param outputStream The output stream to write [Bitmap] bytes into
         *
         * @return True if the bitmap compressed successfully, false otherwise
         */
        @JvmStatic
        fun compressBitmap(
            bitmapToCompress: Bitmap,
            compressFormat: Bitmap.CompressFormat,
            outputStream: OutputStream,
        ): Boolean {
            // Quality is fixed at 100. Exceptions are logged and reported as false, never thrown.
            return try {
                //recycled bitmaps are not supposed to be compressed
                !bitmapToCompress.isRecycled && bitmapToCompress.compress(compressFormat, 100, outputStream)
            } catch (e: Exception) {
                ErrorLogging.logException(e, StringBuilder("Error while compressing bitmap "), TAG)
                false
            }
        }

        @JvmStatic
        fun decodeSampledBitmap(filePath: String): Bitmap? {
            val options = BitmapFactory.Options()
            var inSampleSize = 1
            options.inJustDecodeBounds = true
            BitmapFactoryInstrumentation.decodeFile(filePath, options)
            val RESIZED_BITMAP_MAX_WIDTH_HEIGHT = 500
            val height = options.outHeight
            val width = options.outWidth
            // Calculate inSampleSize as a power of two
            if (height > RESIZED_BITMAP_MAX_WIDTH_HEIGHT || width > RESIZED_BITMAP_MAX_WIDTH_HEIGHT) {
                // Example: for 2000x1500 the halves are 1000 and 750. The sample size doubles to 2
                // and stops when 750/2 drops below 500, which gives a 1000x750 bitmap. Images with
                // both sides at most 500 decode at full size.
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inSampleSize >= RESIZED_BITMAP_MAX_WIDTH_HEIGHT &&
                    halfWidth / inSampleSize >= RESIZED_BITMAP_MAX_WIDTH_HEIGHT
                ) {
                    inSampleSize *= 2
                }
            }

            // Decode bitmap with inSampleSize set
            options.inSampleSize = inSampleSize
            // The second decode reads the pixels with the chosen sample size; the first only
            // filled in the size.
            options.inJustDecodeBounds = false
            return BitmapFactoryInstrumentation.decodeFile(filePath, options)
        }

        /** Drains the queue into the observer until it is empty or draining has to stop. */
        @JvmStatic
        fun drainLoop(
            queue: TypedQueue,
            observer: io.reactivex.observers.d_2,
            disposable: io.reactivex.disposables.b_2?,
            drainObserver: io.reactivex.internal.observers.p,
        ) {
            // missed starts at 1 for this pass. After a pass ends with an empty queue, missed is
            // subtracted from the counter e; a nonzero result means more work was signalled in the
            // meantime, so the outer loop runs again with that amount.
            var missed = 1
            while (true) {
                // This check runs once per pass before polling, so a terminal state found between
                // passes stops the drain without touching the queue.
                if (isDrainDone(drainObserver.i, queue.isEmpty(), observer, queue, disposable, drainObserver)) {
                    return
                }
                while (true) {
                    // done is read before poll, so a null poll after a true done means the source
                    // had finished and nothing remains, which lets isDrainDone complete.
                    val done = drainObserver.i
                    val item = queue.poll()
                    val empty = item == null
                    if (isDrainDone(done, empty, observer, queue, disposable, drainObserver)) {
                        return
                    }
                    if (empty) {
                        missed = drainObserver.e.addAndGet(-missed)
                        if (missed == 0) {
                            return
                        }
                        break
                    }
                    // Each non-null item is handed to l0 together with the observer.
                    drainObserver.l0(observer, item)
                }
            }
        }

        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseMessageJson(json: JsonObject): MessageContent {
            // name and button must be present, or a JsonParseException is thrown. description and
            // content_description are optional and become null when absent.
            val nameValue = json.get("name") ?: throw JsonParseException("Missing required field: 'name'", 0)
            val name = nameValue.getString()
            val description = json.get("description")?.getString()
            val buttonValue = json.get("button") ?: throw JsonParseException("Missing required field: 'button'", 0)
            // A button value that is not a map throws NullPointerException rather than
            // JsonParseException.
            val buttonJson = buttonValue.getMap()
                ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            val button = Mappers.parseButtonInfo(buttonJson)
            val contentDescription = json.get("content_description")?.getString()

            return MessageContent(name, description, button, contentDescription)
        }

        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseButtonLayout(value: JsonNode): Selector {
            val json = value.requireMap()
            val type = json.require("type").requireString()
            // The type string is compared with each SelectorType's json value; an unknown type
            // throws JsonParseException.
            val selectorType = SelectorType.entries.firstOrNull { it.json == type }
                ?: throw JsonParseException("Invalid button layout $type", 0)
            return when (selectorType) {
                SelectorType.AUDIENCE ->
                    AudienceSelector(
                        AudienceSelectorParser.parse(json.require("audience")),
                    )

                // NOT wraps one nested selector, and AND and OR each wrap a list of them. Each
                // nested node goes through this same method, so selectors can nest to any depth,
                // and one invalid selector anywhere fails the whole parse.
                SelectorType.NOT ->
                    NotSelector(
                        parseButtonLayout(json.require("selector")),
                    )

                SelectorType.AND ->
                    AndSelector(
                        JsonFields.requireList("selectors", json)
                            .map { selector ->
                                parseButtonLayout(selector)
                            },
                    )

                SelectorType.OR ->
                    OrSelector(
                        JsonFields.requireList("selectors", json)
                            .map { selector ->
                                parseButtonLayout(selector)
                            },
                    )
            }
        }

        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseScheduleTrigger(value: JsonNode): ScheduleData {
            val json = value.requireMap()
            val type = json.require("type").requireString()
            // The same lookup pattern applies: the type string must match a ScheduleType json
            // value.
            val scheduleType = ScheduleType.entries.firstOrNull { it.json == type }
                ?: throw JsonParseException("Invalid schedule type $type", 0)
            return when (scheduleType) {
                // The actions value is stored as given, without parsing.
                ScheduleType.ACTIONS ->
                    ActionsData(
                        json.require("actions"),
                    )

                ScheduleType.IN_APP_MESSAGE ->
                    InAppMessageData(
                        CommonUtils.parseInAppMessage(json.require("message")),
                    )

                ScheduleType.DEFERRED -> {
                    val deferredData = json.require("deferred").requireMap()
                    // url is required, and its string value is handed to Uri.parse.
                    val urlValue = deferredData.get("url") ?: throw JsonParseException("Missing required field: 'url'", 0)
                    val uri = Uri.parse(urlValue.getString())
                    // retry_on_timeout is optional: an absent value gives null, and a present
                    // value is read with getBoolean using false as the fallback.
                    val retryOnTimeout = deferredData.get("retry_on_timeout")?.getBoolean(false)
                    val deferredTypeName = deferredData.require("type").requireString()
                    val deferredType = DeferredType.entries.firstOrNull { it.json == deferredTypeName }
                        ?: throw JsonParseException("Invalid deferred type $deferredTypeName", 0)
                    DeferredData(
                        DeferredRequest(uri, retryOnTimeout, deferredType),
                    )
                }
            }
        }

        @JvmStatic
        fun CursorDelegate.getBooleanColumn(key: String): Boolean {
            // getColumnIndexOrThrow fails for a missing column. Only a stored 1 reads as true, so
            // 0 and 2 both give false.
            return getInt(getColumnIndexOrThrow(key)) == 1
        }

        @JvmStatic
        fun CursorDelegate.getLongColumn(key: String): Long {
            return getLong(getColumnIndexOrThrow(key))
        }

        @JvmStatic
        fun CursorDelegate.getStringColumn(key: String): String? {
            return getString(getColumnIndexOrThrow(key))
        }

        /** Returns the significand of a finite double, including the implicit leading bit for normal values. */
        @JvmStatic
        fun getDoubleMantissa(value: Double): Long {
            // Infinite and NaN inputs are rejected through checkArgument before any bits are read.
            CommonUtils.checkArgument("not a normal value", isNormalDouble(value))
            val exponent = Math.getExponent(value)
            var bits: Long = value.toRawBits()
            // The mask keeps the low 52 stored fraction bits.
            bits = bits and 0xfffffffffffffL
            // getExponent returns -1023 for zero and subnormals, and their fraction is shifted
            // left once, so the smallest subnormal returns 2. Normal values get the implicit bit
            // 2^52 added: 1.0 has fraction 0 and returns 2^52, and 1.5 returns 2^52 + 2^51.
            return if (exponent == -1023) {
                // Subnormal values have no implicit leading bit
                bits shl 1
            } else {
                bits or 0x10000000000000L
            }
        }

        @JvmStatic
        fun CursorDelegate.getNonNullString(key: String): String {
            return getString(getColumnIndexOrThrow(key))
        }

        /** True if the value is finite, i.e. neither infinite nor NaN. */
        @JvmStatic
        fun isNormalDouble(value: Double): Boolean {
            // getExponent gives 1024 only for infinities and NaN, so every finite value passes,
            // including zero, subnormals and Double.MAX_VALUE, whose exponent is 1023.
            return Math.getExponent(value) <= 1023
        }

        @JvmStatic
        fun isManifestExpired(uri: Uri): Boolean {
            // Five minutes are added to the current time, so a manifest counts as expired five
            // minutes before its stated expiry.
            val expiryBufferInMillis = 5.minutes.inWholeMilliseconds

            val now = System.currentTimeMillis() + expiryBufferInMillis

            val token = uri.getQueryParameter("fastly_token")

            // If there is a fastly token, try to read the timestamp of expiry from it
            val expiryTime =
                if (token?.isEmpty() == false) {
                    // The token is Base64-decoded as UTF-8 text. The part before the first
                    // underscore is read as hex seconds and multiplied by 1000, so hex "a" would
                    // give 10000 ms. Any decoding or parse failure yields 0.
                    runCatching {
                        // The expiry is the hex value before the first '_'
                        val expiryLongHex = String(Base64.decode(token, Base64.DEFAULT), Charsets.UTF_8).split("_").first()
                        // The expiry time is in seconds, so converting it to epoch milliseconds
                        val time = expiryLongHex.toLong(16) * 1000L
                        AppLogger.tree.debug("Manifest expiry time: $time")
                        time
                    }.getOrDefault(0L)
                } else {
                    0L
                }
            // A missing, empty or unreadable token gives 0, so the manifest is always treated as
            // expired. Otherwise it is expired once the current time plus the buffer reaches the
            // expiry.
            return expiryTime == 0L || now >= expiryTime
        }
    }

}
