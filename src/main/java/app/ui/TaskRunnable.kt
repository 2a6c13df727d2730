/*
 * Packs a mode code and six untyped slots into one Runnable that can be dispatched later. Mode 0
 * passes the slots, cast to an AirshipWebView and five strings, to AirshipWebView.a. Mode 1 builds
 * a MixedHelper from text-layout inputs inside a traced, isolated Compose snapshot. Any other mode
 * waits for a bitmap and hands the result to ArticleRepository.handleBitmap. Because run casts
 * each slot to a fixed type per mode, callers must fill first through sixth to match the mode, or
 * run throws ClassCastException.
 */
package app.ui

import android.graphics.Bitmap
import android.os.Trace
import androidx.compose.runtime.snapshots.Snapshot
import app.background.BackgroundConfig
import app.bitmaps.BitmapFuture
import app.bugs2.Density
import app.bugs2.LayoutDirection
import app.common.MixedHelper
import app.core5.ArticleKey
import app.core5.ArticleRepository
import app.imaging.ImageOptions
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.TextStyle
import app.typography.TrackUtils
import com.urbanairship.webkit.AirshipWebView

class TaskRunnable : Runnable {
    /**
     * Picks the branch in run, and every value other than 0 and 1 takes the bitmap branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: CharSequence?,
        fifth: Any?,
        sixth: Any?,
        mode: Int
    ) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Fixes mode at 2 and stores each argument in the slot the bitmap branch reads back, so fourth
     * holds the future and fifth the key rather than following parameter order.
     */
    constructor(
        repository: ArticleRepository,
        bitmapFuture: BitmapFuture,
        name: String,
        articleKey: ArticleKey,
        label: String,
        imageOptions: ImageOptions,
    ) {
        mode = 2
        first = repository
        fourth = bitmapFuture
        second = name
        fifth = articleKey
        third = label
        sixth = imageOptions
    }

    override fun run() {
        when (mode) {
            0 -> AirshipWebView.a(
                first as AirshipWebView,
                second as String?,
                third as String?,
                fourth as String?,
                fifth as String?,
                sixth as String?
            )

            1 -> {
                val style = first as TextStyle
                val layoutDirection = second as LayoutDirection
                val placeholders = third as List<*>?
                val text = fourth as AnnotatedText
                val density = fifth as Density
                val fontResolver = sixth as BackgroundConfig
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // The MixedHelper work runs in its own mutable snapshot, so state it touches
                    // stays isolated until the snapshot is applied.
                    val snapshot = Snapshot.takeMutableSnapshot()
                    try {
                        val previous = snapshot.makeCurrent()
                        try {
                            val mixedHelper = MixedHelper(
                                text,
                                TrackUtils.resolveStyle(style, layoutDirection),
                                placeholders ?: emptyList<Any>(),
                                density,
                                fontResolver
                            )
                            mixedHelper.readPrimaryFloat()
                            mixedHelper.readTertiaryFloat()
                        } finally {
                            // Restores the thread's previous snapshot even when MixedHelper
                            // throws.
                            snapshot.restoreCurrent(previous)
                        }
                    } catch (t: Throwable) {
                        // On failure the snapshot is discarded without being applied and the error
                        // is rethrown, so none of its changes reach global state.
                        snapshot.dispose()
                        throw t
                    }
                    // check throws if applying the snapshot's changes fails.
                    try {
                        snapshot.apply().check()
                    } finally {
                        snapshot.dispose()
                    }
                } finally {
                    Trace.endSection()
                }
            }

            else -> {
                val articleRepository = first as ArticleRepository
                val bitmapFuture = fourth as BitmapFuture
                val name = second as String
                val articleKey = fifth as ArticleKey
                val label = third as String
                val imageOptions = sixth as ImageOptions
                var bitmap: Bitmap? = null
                try {
                    // Blocks until the future completes, and an exception from get or a non-Bitmap
                    // result leaves bitmap null.
                    bitmap = bitmapFuture.future.get() as Bitmap
                } catch (ignored: Throwable) {
                    // a failed or missing bitmap is passed on as null
                }
                // Reached on every path, so handleBitmap must accept a null bitmap.
                articleRepository.handleBitmap(name, bitmap, articleKey, label, imageOptions)
            }
        }
    }
}
