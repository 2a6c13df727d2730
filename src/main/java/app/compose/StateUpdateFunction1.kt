/*
 * Bundles many single-argument state callbacks into one class. Each instance holds a MutableState
 * and an opcode, and invoke uses the opcode to decide how the incoming value updates the state or
 * is derived from it. Most branches store the cast value, some toggle or fix a boolean, two write
 * semantics properties from the state, and two return a computed value instead of Unit. Opcodes
 * above 28 treat the value as bounds and store their anchor.
 */
package app.compose

import accessibility.CustomSemantics
import android.content.Context
import android.view.SurfaceView
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.articledetail.ArticlePartVisibility
import filters.FilterOption
import geometry.Bounds
import androidx.compose.ui.layout.LayoutCoordinates
import app.model.FloatRounding
import app.playback4.PlaybackState2
import selection.ArticleMatch
import semantics.SemanticsHelper
import semantics.SemanticsScope
import text.ScrollValue
import ui.SemanticsValues
import unit.DpValue
import unit.PackedSize
import unit.PixelOffset
import util.AppendUtil
import app.video.VerticalVideoPlayerErrorState

/**
 * The state is typed Any?, so each opcode relies on its caller storing and passing the types its
 * branch casts to; a mismatch throws ClassCastException.
 */
class StateUpdateFunction1(@JvmField val stateHolder: MutableState<Any?>, @JvmField val opcode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (opcode) {
            0 -> {
                val boolVal = value as Boolean
                stateHolder.value = boolVal
            }
            1 -> {
                // Opcodes 1, 3, 22 and 23 flip the stored boolean and ignore the incoming value.
                stateHolder.value = !(stateHolder.value as Boolean)
            }
            2 -> {
                // Rounds the state's number and places it in the low 32 bits with 0 in the high
                // half. The result is returned as a pixel offset and is not written back to the
                // state.
                return PixelOffset((FloatRounding.round((stateHolder.value as Number).toFloat()).toLong() and 0xffffffffL) or (0L shl 32))
            }
            3 -> {
                stateHolder.value = !(stateHolder.value as Boolean)
            }
            4 -> {
                stateHolder.value = value as String
            }
            5 -> {
                stateHolder.value = value as PlaybackState2
            }
            6 -> {
                stateHolder.value = value as VerticalVideoPlayerErrorState?
            }
            7 -> {
                stateHolder.value = value as ArticleMatch?
            }
            8 -> {
                // Writes semantics derived from the state holder into the given scope without
                // modifying the state.
                SemanticsHelper.applyState(value as SemanticsScope, SemanticsValues.describe(stateHolder))
            }
            9 -> {
                // Opcodes 9 and 14 store a fixed false or true whatever value arrives.
                stateHolder.value = false
            }
            10 -> {
                stateHolder.value = value as String
            }
            11 -> {
                val visibleBool = value as Boolean
                stateHolder.value = visibleBool
            }
            12 -> {
                // Creates a new SurfaceView for the given context on every call, then stores it
                // and returns it so the caller gets the same instance that the state holds.
                val newView = SurfaceView(value as Context)
                stateHolder.value = newView
                return newView
            }
            13 -> {
                stateHolder.value = value as SurfaceView
            }
            14 -> {
                stateHolder.value = true
            }
            15 -> {
                // Stores a fresh DpValue that wraps the same value.
                stateHolder.value = DpValue((value as DpValue).value)
            }
            16 -> {
                stateHolder.value = value as String
            }
            17 -> {
                val visibleBool = value as Boolean
                stateHolder.value = visibleBool
            }
            18 -> {
                stateHolder.value = value as FilterOption
            }
            19 -> {
                val scope = value as SemanticsScope
                val index = (stateHolder.value as Number).toInt()
                // Publishes the stored number, truncated to Int, under the custom semantics key;
                // e.g. 2.9 becomes 2.
                scope.set(CustomSemantics.key, index)
            }
            20 -> {
                val scrollValue = value as ScrollValue
                // Stores only the line count of the scroll value's paragraphs, not the value
                // itself.
                stateHolder.value = scrollValue.paragraphs.lineCount
            }
            21 -> {
                stateHolder.value = value as Boolean
            }
            22 -> {
                stateHolder.value = !(stateHolder.value as Boolean)
            }
            23 -> {
                stateHolder.value = !(stateHolder.value as Boolean)
            }
            24 -> {
                // Re-wraps the packed value in a new PackedSize before storing it.
                stateHolder.value = PackedSize((value as PackedSize).packedValue)
            }
            25 -> {
                stateHolder.value = value as ArticlePartVisibility
            }
            26 -> {
                stateHolder.value = value as WebView
            }
            27 -> {
                val showBool = value as Boolean
                stateHolder.value = showBool
            }
            28 -> {
                stateHolder.value = value as LayoutCoordinates?
            }
            else -> {
                // Fallback for any opcode outside 0 to 28: stores the rectangle's anchor through
                // AppendUtil.setPacked.
                val rect = value as Bounds
                val anchor = rect.anchor()
                AppendUtil.setPacked(stateHolder, anchor)
            }
        }
        // Every branch except opcodes 2 and 12 returns Unit.
        return Unit
    }
}
