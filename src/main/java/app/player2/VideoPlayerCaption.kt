/*
 * The event detail video player's captions: media3's SubtitleView over the video, showing the
 * current cues in the given colours and text size. Above the controls' bottom bar when they show.
 */
package app.player2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.text.Cue
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView

@Composable
fun PlaybackCaption(
    captions: List<Cue>,
    backgroundColor: Color,
    contentColor: Color,
    fontSize: TextStyle,
    isFullscreen: Boolean,
    areControlsVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Over the controls' bottom bar while they show; lower in the locked (fullscreen) view.
    val bottom = if (areControlsVisible && !isFullscreen) 48.dp else 8.dp
    AndroidView(
        factory = { context -> SubtitleView(context) },
        modifier = modifier.fillMaxSize().padding(bottom = bottom),
        update = { view ->
            view.setApplyEmbeddedStyles(false)
            view.setApplyEmbeddedFontSizes(false)
            view.setStyle(
                CaptionStyleCompat(
                    contentColor.toArgb(),
                    backgroundColor.toArgb(),
                    Color.Transparent.toArgb(),
                    CaptionStyleCompat.EDGE_TYPE_NONE,
                    contentColor.toArgb(),
                    null,
                ),
            )
            if (fontSize.fontSize.isSp) view.setFixedTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, fontSize.fontSize.value)
            view.setCues(captions)
        },
    )
}
