/*
 * Drives one press cycle of a scaling button. It emits a press interaction and sets the progress
 * value to the pressed scale. It then suspends until release, emits the matching release and
 * restores the scale.
 */
package app.compose.ui3

import androidx.compose.runtime.MutableFloatState
import app.sync2.PlayerCallback
import el.DownloadTask
import androidx.compose.foundation.interaction.InteractionSource
import el.PressRelease
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xm.ColorState

// Applies the pressed scale while the button is held and resets it to 1 on release.
suspend fun ScalingButtonAnimation(
    playerCallback: PlayerCallback,
    offset: ColorState,
    coroutineScope: CoroutineScope?,
    onStart: (() -> Unit)?,
    target: AdTracker,
    onEnd: (() -> Unit)?,
    interactionSource: InteractionSource,
    progress: MutableFloatState
) {
    val scale: DownloadTask =
        DownloadTask(offset)

    coroutineScope?.launch {
        interactionSource.emit(scale)
    }
    onStart?.invoke()
    progress.floatValue = target.pressedScale
    playerCallback.awaitRelease()
    // The release event carries the same object emitted at press time; both emits are skipped when
    // no scope is given.
    coroutineScope?.launch {
        interactionSource.emit(PressRelease(scale))
    }
    onEnd?.invoke()
    progress.floatValue = 1f
}
