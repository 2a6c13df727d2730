/*
 * Renders captions through an Android view hosted in Compose, passing remembered factory and
 * update objects to AndroidView so that each is rebuilt only when its own keys change.
 */
package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.typography.TypeScaleBase
import androidx.media3.common.text.Cue as Payload

@Composable
fun PlaybackCaption(
    captions: List<Payload?>,
    activeCaptionStartTime: Long,
    activeCaptionEndTime: Long,
    modifier: Modifier = Modifier,
    typeScale: TypeScaleBase? = null,
    showCaption: Boolean = true,
    canShowCaption: Boolean = false
) {
    // Keyed only on the caption times and canShowCaption, so changes to showCaption, typeScale or
    // captions reuse this factory.
    val factory = remember(canShowCaption, activeCaptionEndTime, activeCaptionStartTime) {
        ChapterBodyItemsKt(activeCaptionEndTime, activeCaptionStartTime, canShowCaption)
    }
    // Rebuilt when visibility, type scale or the caption list changes, and passed as AndroidView's
    // update callback.
    val update = remember(canShowCaption, showCaption, typeScale, captions) {
        ContextMenuItems(canShowCaption, showCaption, typeScale, captions, 0)
    }
    AndroidView(factory, modifier, update)
}
