/*
 * Single Function1 that dispatches on caseIndex. Some cases return VideoPlayerUiState copies for
 * use as state reducers. Others apply a compositing strategy or semantics to their argument, build
 * a SurfaceView from a Context, or return Unit without touching the input.
 */
package app.player2

import android.content.Context
import android.view.SurfaceView
import graphics.GraphicsLayerWriter
import semantics.SemanticsHelper
import semantics.SemanticsReceiver

class StateActionLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0, 1, 2 -> Unit
        3 -> { (o as GraphicsLayerWriter).setCompositingStrategy(1); Unit }
        // Cases 4 to 14 change only the named fields and keep the rest; for example, case 7 is the
        // reducer PlayerEffectCoroutine applies after its 4000 ms delay to hide the controls.
        4 -> (o as VideoPlayerUiState).copy(showPlayerControls = true)
        5 -> (o as VideoPlayerUiState).copy(isOverlayVisible = false)
        6 -> (o as VideoPlayerUiState).copy(showSeekIndicator = false)
        7 -> (o as VideoPlayerUiState).copy(showPlayerControls = false)
        8 -> (o as VideoPlayerUiState).copy(showPlayerControls = false, showSeekIndicator = true)
        9 -> (o as VideoPlayerUiState).copy(playerStatus = StatusHolder)
        10 -> (o as VideoPlayerUiState).copy(showPlayerControls = true, playerControlsEnabled = true)
        11 -> (o as VideoPlayerUiState).copy(playerStatus = ErrorHolder)
        12 -> (o as VideoPlayerUiState).copy(playerStatus = LoadingState)
        13, 14 -> (o as VideoPlayerUiState).copy(showSeekIndicator = false)
        15, 16, 17, 18 -> Unit
        19, 20, 21, 22 -> Unit
        23 -> { SemanticsHelper.markSemantics(o as SemanticsReceiver); Unit }
        24, 25 -> { SemanticsHelper.setTraversalIndex(o as SemanticsReceiver, 0.0f); Unit }
        26 -> { SemanticsHelper.setTraversalIndex(o as SemanticsReceiver, 1.0f); Unit }
        // The else branch also builds a SurfaceView, so any index above 28 behaves like 27.
        27 -> SurfaceView(o as Context)
        28 -> Unit
        else -> SurfaceView(o as Context)
    }
}
