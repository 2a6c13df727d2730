/*
 * Packs the arguments for one of three jobs into untyped fields and runs the job chosen by kind on
 * whatever thread executes it. The first constructor takes kind directly. The second fixes kind 2
 * and fills the shared slots with a future, two strings, an ImageAttachment and a Screenshot. run
 * casts each slot back to the type its branch expects, so a constructor call must place values in
 * the slots that branch reads, or a ClassCastException follows.
 */
package app.web.client

import android.graphics.Bitmap
import android.os.Trace
import androidx.compose.runtime.snapshots.Snapshot
import app.density.Density
import app.density.LayoutDirection
import app.error2.CoreUtils
import app.event4.TelemetryHub
import app.executor2.ResultFuture
import font.FontRequestMarker
import capture.Screenshot
import com.urbanairship.webkit.AirshipWebView
import repro.ImageAttachment
import repro.VusManager
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.TextStyle

/**
 * Runs one of several tasks, chosen by [kind].
 */
public class TaskRunnable : Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the bitmap delivery.
     */
    private val kind: Int
    private val target: Any
    private val first: Any
    private val second: Any?
    private val third: Any
    private val fourth: Any
    private val fifth: Any

    public constructor(
        target: Any,
        first: Any,
        second: Any?,
        third: CharSequence,
        fourth: Any,
        fifth: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Slots are filled to suit the else branch of run, not in parameter order: third holds the
     * future and second holds the metric name.
     */
    public constructor(
        target: VusManager,
        future: ResultFuture<*>,
        expectedTestId: String,
        expectedVariantId: ImageAttachment,
        primaryMetricName: String,
        extractKind: Screenshot
    ) {
        kind = 2
        this.target = target
        third = future
        first = expectedTestId
        fourth = expectedVariantId
        second = primaryMetricName
        fifth = extractKind
    }

    override fun run() {
        when (kind) {
            // Every slot must hold a String here, or the casts throw.
            0 -> {
                AirshipWebView.a(
                    (target as AirshipWebView),
                    (first as String),
                    (second as String),
                    (third as String),
                    (fourth as String),
                    (fifth as String),
                )
            }
            1 -> {
                val textStyle = target as TextStyle
                val layoutDirection = first as LayoutDirection
                @Suppress("UNCHECKED_CAST")
                val placeholders = second as List<Nothing>?
                val text = third as AnnotatedText
                val density = fourth as Density
                val resolveTypeface = fifth as FontRequestMarker
                // The trace section is closed in finally so it ends even if measurement throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Now run the parts of the text measurement we can away from the UI thread
                    Snapshot.withMutableSnapshot {
                        // Resolves the paragraph style for the layout direction, then runs begin
                        // and finish on the measurement, with null placeholders treated as an
                        // empty list. All of this happens inside a mutable snapshot whose changes
                        // are applied when the block returns.
                        val updatedParagraphStyle = CoreUtils.resolveParagraphStyle(textStyle, layoutDirection)
                        val measurement = TelemetryHub(
                            text,
                            updatedParagraphStyle,
                            placeholders ?: emptyList(),
                            density,
                            resolveTypeface,
                        )
                        measurement.begin()
                        measurement.finish()
                    }
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                // Hand over the future's bitmap, or null if it could not be read
                val handler = target as VusManager
                val result = third as ResultFuture<*>
                // Reads the result of the future's task. Any exception, or a result that is not a
                // Bitmap, yields null instead of failing, so deliver still runs.
                val bitmap: Bitmap? = try {
                    result.task.get() as? Bitmap
                } catch (ex: Throwable) {
                    null
                }
                handler.deliver(
                    first as String,
                    bitmap,
                    fourth as ImageAttachment,
                    second as String,
                    fifth as Screenshot,
                )
            }
        }
    }
}
