/*
 * Describes a playback progress bar to accessibility services as a range running from zero to the
 * duration. The current position comes from a MutableLongState that is read each time invoke runs,
 * so every semantics pass sees the latest value. The three kinds share the same range, steps and
 * text. Kind 1 differs only in also setting progress to -12f and in using a lowercase label.
 */
package app.player.ui

import androidx.compose.runtime.MutableLongState
import semantics.RangeUpdate
import semantics.SemanticsHelper
import semantics.SemanticsScope

class ProgressSemantics(
    private val duration: Long,
    private val progress: MutableLongState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) =
        with(p1 as SemanticsScope) {
            when (kind) {
                0 -> {
                    // With a duration of 60000 and progress of 15000, the range is 0f..60000f with
                    // current 15000f. Zero steps marks the range as continuous. A negative
                    // duration gives an empty float range. Converting a Long to Float rounds
                    // values above 2^24, so 16777217 becomes 16777216f.
                    SemanticsHelper.setRange(
                        semanticsScope = this,
                        rangeUpdate =
                            RangeUpdate(
                                current = progress.longValue.toFloat(),
                                valueRange = 0f..duration.toFloat(),
                                steps = 0,
                            ),
                    )
                    SemanticsHelper.setText(this, "Playback progress")
                }
                1 -> {
                    // Progress is set before the range and text, so those two later calls act on a
                    // scope that already holds this value.
                    SemanticsHelper.setProgress(this, -12f)
                    SemanticsHelper.setRange(
                        semanticsScope = this,
                        rangeUpdate =
                            RangeUpdate(
                                current = progress.longValue.toFloat(),
                                valueRange = 0f..duration.toFloat(),
                                steps = 0,
                            ),
                    )
                    SemanticsHelper.setText(this, "playback progress")
                }
                else -> {
                    SemanticsHelper.setRange(
                        semanticsScope = this,
                        rangeUpdate =
                            RangeUpdate(
                                current = progress.longValue.toFloat(),
                                valueRange = 0f..duration.toFloat(),
                                steps = 0,
                            ),
                    )
                    SemanticsHelper.setText(this, "Playback progress")
                }
            }
        }
}
