/*
 * Wraps about thirty small behaviours behind one Function1 type, picking one by the integer kind
 * given at construction. Most kinds cast the argument to e0_2, call some mix of b0_2.d, b0_2.w,
 * b0_2.x with a fixed float, and c0_2.a on it, and return Unit. Kinds 23 to 25 instead take a
 * VideoPlayerUiState and return a changed copy of it. Every branch casts its argument without
 * checking first, so a caller must pass the type its kind expects, or the call throws.
 */
package app.ui.singletons

import app.insider.ui.EventUiModel
import app.video.VerticalVideoPlayerErrorState
import app.video.VerticalVideoViewModel
import app.video.VideoPlayerUiState
import playback.PlaybackSpeed
import semantics.b0_2
import semantics.c0_2
import semantics.e0_2

/**
 * kind is stored once and read on every call, so a given instance always runs the same branch; any
 * value outside 0 to 28, negatives included, takes the else branch.
 */
class SemanticsBlock(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.d(`$this$semantics`)
                return Unit
            }
            1 -> {
                // Kinds 1, 2 and 13 only cast the argument and return Unit, so their one effect is
                // to throw when handed null or a value of another type.
                p1 as EventUiModel
                return Unit
            }
            2 -> {
                p1 as String
                return Unit
            }
            3 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            4 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            5 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            6 -> {
                val `$this$semantics` = p1 as e0_2
                // Kinds 6, 7, 8, 9, 11, 21, 22, 28 and the else branch pass a fixed float to
                // b0_2.x; all of them except 6 and 9 then call c0_2.a, always after b0_2.x.
                b0_2.x(`$this$semantics`, 0.0f)
                return Unit
            }
            7 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 0.0f)
                c0_2.a(`$this$semantics`)
                return Unit
            }
            8 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 1.0f)
                c0_2.a(`$this$semantics`)
                return Unit
            }
            9 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 1.5f)
                return Unit
            }
            10 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            11 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 2.0f)
                c0_2.a(`$this$semantics`)
                return Unit
            }
            12 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            13 -> {
                p1 as e0_2
                return Unit
            }
            14 -> {
                // Makes the same b0_2.d call as kinds 0 and 20; only the receiver's local name
                // differs.
                val `$this$clearAndSetSemantics` = p1 as e0_2
                b0_2.d(`$this$clearAndSetSemantics`)
                return Unit
            }
            15 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            16 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            17 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                // Kind 17 calls c0_2.a first and b0_2.d second, so any change to either call may
                // depend on this order.
                b0_2.d(`$this$semantics`)
                return Unit
            }
            18 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            19 -> {
                val `$this$semantics` = p1 as e0_2
                // Kinds 19 and 26 make only the b0_2.w call, with no float and no c0_2.a.
                b0_2.w(`$this$semantics`)
                return Unit
            }
            20 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.d(`$this$semantics`)
                return Unit
            }
            21 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 99.0f)
                c0_2.a(`$this$semantics`)
                return Unit
            }
            22 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 100.0f)
                c0_2.a(`$this$semantics`)
                return Unit
            }
            23 -> {
                val `$this$setState` = p1 as VideoPlayerUiState
                val `companion` = VerticalVideoViewModel.Companion
                // A null errorState stays null; otherwise it is replaced by a new
                // VerticalVideoPlayerErrorState that keeps errorUiState and passes false as its
                // second value. All other fields come through copy unchanged.
                return `$this$setState`.copy(errorState = `$this$setState`.errorState?.run { VerticalVideoPlayerErrorState(errorUiState, false) })
            }
            24 -> {
                val `$this$setState` = p1 as VideoPlayerUiState
                val `companion` = VerticalVideoViewModel.Companion
                // Returns a copy with only initialLoading forced to true; the argument itself is
                // left as it was.
                return `$this$setState`.copy(initialLoading = true)
            }
            25 -> {
                val `$this$applyUiState` = p1 as VideoPlayerUiState
                // Returns a copy that sets currentSpeed to SPEED_1X whatever speed was set before.
                return `$this$applyUiState`.copy(currentSpeed = PlaybackSpeed.SPEED_1X)
            }
            26 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.w(`$this$semantics`)
                return Unit
            }
            27 -> {
                val `$this$semantics` = p1 as e0_2
                c0_2.a(`$this$semantics`)
                return Unit
            }
            28 -> {
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 99.0f)
                c0_2.a(`$this$semantics`)
                return Unit
            }
            else -> {
                // For example, kind 29 or kind -1 both land here and act exactly like kind 22:
                // b0_2.x with 100.0f, then c0_2.a.
                val `$this$semantics` = p1 as e0_2
                b0_2.x(`$this$semantics`, 100.0f)
                c0_2.a(`$this$semantics`)
                return Unit
            }
        }
    }
}
