/*
 * Builds accessibility semantics for player UI elements, with one class standing in for many small
 * lambdas. The constructor fixes a text and a kind, and invoke uses the kind to choose which
 * SemanticsHelper calls run on the SemanticsScope it is given. Most kinds only set the text.
 * Others also clear the scope, set an index, progress, live region or heading flag, or write the
 * Label key directly. Kinds 7 and 24 are different: they leave semantics alone and return a value
 * built from the argument.
 */
package app.player.ui

import com.welredor.android.core.ExportedUserState
import semantics.SemanticsClearHelper
import semantics.SemanticsHelper
import semantics.SemanticsKeys
import semantics.SemanticsScope

// One class backs several semantics blocks; kind selects which one runs.
class SemanticsUpdater(
    private val text: String,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The argument is cast without a check, so a value of the wrong type throws
     * ClassCastException. Kinds 7 and 24 need an ExportedUserState and every other kind needs a
     * SemanticsScope. The result is whatever the last helper call returns, or a Pair for kinds 7
     * and 24.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            1 ->
                with(p1 as SemanticsScope) {
                    // Clearing runs first, so the text set next is written onto a scope that has
                    // just been cleared.
                    SemanticsHelper.clear(this)
                    SemanticsHelper.setText(this, text)
                }
            2 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            3 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            4 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.setText(this, text)
                    SemanticsHelper.setIndex(this, 0)
                    // The index and progress are fixed constants, not derived from the text, so
                    // every element built with this kind reports the same values.
                    SemanticsHelper.setProgress(this, 0f)
                }
            5 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            6 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            // Nothing is written to semantics here; the result is a Pair of the text and the user
            // state, for example ("Live", state).
            7 -> text to (p1 as ExportedUserState)
            8 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            9 -> SemanticsHelper.setStateDescription(p1 as SemanticsScope, text)
            10 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.setText(this, text)
                    SemanticsHelper.setIndex(this, 5)
                }
            11 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.setStateDescription(this, text)
                    SemanticsHelper.setProgress(this, 0f)
                }
            12 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            13 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            14 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.clear(this)
                    SemanticsHelper.setText(this, text)
                }
            15 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            16 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.setProgress(this, -11f)
                    SemanticsHelper.setText(this, text)
                }
            17 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            18 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.setIndex(this, 0)
                    SemanticsHelper.setText(this, text)
                    SemanticsHelper.setProgress(this, -5f)
                    SemanticsClearHelper.clearAll(this)
                }
            19 ->
                with(p1 as SemanticsScope) {
                    // The live region is set before the state description, so the description
                    // lands on an element already flagged as a live region.
                    SemanticsHelper.setLiveRegion(this, 1)
                    SemanticsHelper.setStateDescription(this, text)
                }
            20 ->
                with(p1 as SemanticsScope) {
                    set(SemanticsKeys.Label, text)
                }
            21 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.setHeading(this)
                    SemanticsHelper.setStateDescription(this, text)
                }
            22 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            23 ->
                with(p1 as SemanticsScope) {
                    SemanticsHelper.setHeading(this)
                    SemanticsHelper.setStateDescription(this, text)
                }
            24 -> text to (p1 as ExportedUserState)
            25 ->
                with(p1 as SemanticsScope) {
                    if (text != null) {
                        SemanticsHelper.setText(this, text)
                    }
                }
            26 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            27 -> SemanticsHelper.setText(p1 as SemanticsScope, text)
            28 ->
                with(p1 as SemanticsScope) {
                    // Here clearAll runs before the index and text are set, so those two values
                    // survive it. Kind 18 calls clearAll last, after its own values are set.
                    SemanticsClearHelper.clearAll(this)
                    SemanticsHelper.setIndex(this, 0)
                    SemanticsHelper.setText(this, text)
                }
            else ->
                with(p1 as SemanticsScope) {
                    // Any kind not matched above, including negative ones, runs the same three
                    // calls as kind 28.
                    SemanticsClearHelper.clearAll(this)
                    SemanticsHelper.setIndex(this, 0)
                    SemanticsHelper.setText(this, text)
                }
        }
}
