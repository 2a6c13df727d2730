/*
 * The captions of an inline video player (LiskovVideoPlayer): the text of the cues that the player
 * shows at its current position, one line each, on a tinted band at the bottom of the picture.
 * Nothing is drawn while no cue has text.
 */
package app.player2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.media3.common.text.Cue
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText

@Composable
fun BoxScope.PlaybackCaption(
    captions: List<Cue>,
    background: Color,
    content: Color,
    modifier: Modifier = Modifier,
    style: TypeScaleBase? = null,
    animated: Boolean = false,
) {
    val text = captions.mapNotNull { it.text?.toString() }.filter { it.isNotBlank() }.joinToString("\n")
    val band = @Composable {
        Box(modifier.fillMaxWidth().background(background).padding(horizontal = 8.dp, vertical = 4.dp)) {
            LiskovText(AnnotatedString(text), typeScale = style, color = content, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        }
    }
    Box(Modifier.align(Alignment.BottomCenter)) {
        if (animated) AnimatedVisibility(visible = text.isNotEmpty()) { band() } else if (text.isNotEmpty()) band()
    }
}
