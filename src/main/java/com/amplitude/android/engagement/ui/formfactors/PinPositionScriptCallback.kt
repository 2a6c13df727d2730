/*
 * Computes where a pin nudge sits relative to its target by running a positioning script in
 * QuickJS. invoke packs the target rectangle, the nudge size and the screen size into JSON, calls
 * globalThis.pinPositioning.position with placement and alignment, and attaches handlers to the
 * promise it returns. The companion's onPositionResult turns the script's result object into a
 * PinNudgePosition and writes it to the shared MutableState; onJsError logs failures.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.Context
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.utils.json
import com.amplitude.quickjs.wrapper.JSFunction
import com.amplitude.quickjs.wrapper.JSObject
import com.amplitude.quickjs.wrapper.QuickJSContext
import com.amplitude.quickjs.wrapper.QuickJSObject
import layout.PackedSize
import org.json.JSONObject
import serialization.StringSerializer

/**
 * nudgeSize is only read here, while pinNudgePosition is handed to the promise's then handler as
 * the place the result lands.
 */
class PinPositionScriptCallback(
    private val context: Context,
    private val theme: Theme,
    private val step: NudgeStep,
    private val targetRect: Rect,
    private val nudgeSize: MutableState<PackedSize>,
    private val pinNudgePosition: MutableState<PinNudgePosition?>,
) : (QuickJSContext) -> Unit {

    override fun invoke(jsContext: QuickJSContext) {
        // Declared outside the try so the finally block can release whichever JS handles were
        // obtained; any still null were never acquired.
        var obj: JSObject? = null
        var thenFn: JSFunction? = null
        var catchFn: JSFunction? = null

        try {
            // Screen size comes from the configuration in dp and becomes the container box at
            // origin 0,0.
            val screenWidth = this.context.resources.configuration.screenWidthDp
            val screenHeight = this.context.resources.configuration.screenHeightDp

            // Fall back to theme/default dimensions until the nudge has been measured
            val nudgeSize = nudgeSize.value
            // Example: before measurement the size is 0x0, so the script gets
            // theme.popoverMaxContentWidth by 144; once measured, the real width and height are
            // used.
            val width =
                if (nudgeSize.width > 0) nudgeSize.width else theme.popoverMaxContentWidth
            val height = if (nudgeSize.height > 0) nudgeSize.height else 144

            // A non-pin form factor or a missing position falls back to "auto"; alignment below
            // falls back to "center" the same way.
            val placement =
                (step.formFactor as? PinFormFactor)?.position?.value ?: "auto"
            // Encoding yields a quoted JSON string literal; if it fails, the template prints null,
            // so the script receives a JS null for that argument.
            val placementJSONString =
                try {
                    json.encodeToString(StringSerializer, placement)
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }

            val alignment =
                (step.formFactor as? PinFormFactor)?.alignment?.value ?: "center"
            val alignmentJSONString =
                try {
                    json.encodeToString(StringSerializer, alignment)
                } catch (e: Exception) {
                    AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
                    null
                }

            val targetBox =
                JSONObject()
                    .put("x", targetRect.left)
                    .put("y", targetRect.top)
                    .put("width", targetRect.width())
                    .put("height", targetRect.height())
                    .toString()
            val nudgeSizeString = JSONObject()
                .put("width", width)
                .put("height", height)
                .put("x", 0)
                .put("y", 0)
                .toString()
            val container =
                JSONObject()
                    .put("x", 0)
                    .put("y", 0)
                    .put("width", screenWidth)
                    .put("height", screenHeight)
                    .toString()
            // Arguments are inlined as JSON text in this order: target box, nudge size, container,
            // placement, alignment.
            val script =
                "globalThis.pinPositioning.position($targetBox, $nudgeSizeString, $container, $placementJSONString, $alignmentJSONString)"

            // The script returns a promise; attach result and error handlers to it
            obj = jsContext.evaluate(script) as JSObject
            thenFn = jsContext.getProperty(obj, "then") as JSFunction
            thenFn.call(PositionNudgeFunction(pinNudgePosition))
            catchFn = jsContext.getProperty(obj, "catch") as JSFunction
            catchFn.call(PositionNudgeEvalFunction())
        } finally {
            // Released in reverse order of acquisition; handles left null are skipped.
            catchFn?.release()
            thenFn?.release()
            obj?.release()
        }
    }

    companion object {
        fun onPositionResult(
            pinNudgePosition: MutableState<PinNudgePosition?>,
            args: Array<out Any?>,
        ): Any? {
            // Expects the first argument to be the script's result object; x, y and placement are
            // hard casts and throw if missing or mistyped, while arrow is optional.
            val res = args[0] as QuickJSObject
            val x = res.getProperty("x") as Number
            val y = res.getProperty("y") as Number
            val arrow = res.getProperty("arrow") as? QuickJSObject
            // With no arrow object, both arrow coordinates are null and Coords(null, null) is
            // stored.
            val arrowX = arrow?.getProperty("x") as? Number
            val arrowY = arrow?.getProperty("y") as? Number
            val placement = res.getProperty("placement") as String
            // The whole position is replaced in a single state write.
            pinNudgePosition.value =
                PinNudgePosition(
                    Coords(x, y),
                    Placement.fromString(placement),
                    Coords(arrowX, arrowY),
                )
            // The handler returns null to the JS side.
            return null
        }

        /**
         * Logs every argument; for example, a single error string "oops" prints as [oops].
         */
        fun onJsError(args: Array<out Any?>): Unit =
            AmplitudeEngagementImpl.logger.error("PinView error: ${args.contentToString()}")
    }
}
