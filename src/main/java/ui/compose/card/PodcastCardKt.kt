/*
 * Renders a tappable podcast tile: a square, cropped cover image above a sans-serif title and a
 * serif description, inside a full-width themed Surface. Press feedback comes from one float
 * state. A pointer handler drops it to 0.95 while a finger is down and puts it back to 1 on
 * release. animateFloatAsState smooths that target, and graphicsLayer scales the whole card by the
 * animated value. The preview function wraps the card in the app theme with sample text and a
 * click handler that does nothing.
 */
package ui.compose.card

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import textmode.BodyMode
import textmode.ComfortableMode
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun PodcastCard(
    title: String,
    description: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // This holds a target scale, not a boolean despite the name: 1 means resting and 0.95 means
    // pressed. It is remembered so the value survives recomposition.
    val isPressed = remember { mutableFloatStateOf(1f) }
    val currentOnClick by rememberUpdatedState(onClick)
    // This animated value follows the target. Reading it here recomposes on each frame, so a press
    // moves the scale smoothly from 1 toward 0.95 rather than jumping.
    val isPressedState by animateFloatAsState(
        isPressed.floatValue,
        label = "PodcastCardAnimation",
    )
    // The caller's modifier comes first, so its constraints wrap the whole card. Merged semantics
    // let accessibility services treat the image and both texts as a single Role.Button node.
    Surface(
        modifier =
            modifier
                .semantics(mergeDescendants = true) { }
                .testTag("podcast-card")
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = onClick)
                // Shrinks the card while it is pressed.
                .pointerInput(Unit) {
                    // onPress suspends in tryAwaitRelease until the pointer lifts or the gesture
                    // is cancelled. tryAwaitRelease returns in both cases, so the following reset
                    // to 1 still runs and the card does not stay shrunk.
                    detectTapGestures(
                        onPress = {
                            isPressed.floatValue = 0.95f
                            tryAwaitRelease()
                            isPressed.floatValue = 1f
                        },
                        onTap = { currentOnClick() },
                    )
                }
                .graphicsLayer(scaleX = isPressedState, scaleY = isPressedState),
        color = AppTheme.colors.base.background,
    ) {
        Column {
            // aspectRatio(1f) makes the image frame square, and the placeholder colour shows
            // behind it. The same drawable serves while loading and on failure, so an unreachable
            // URL still gives a filled tile. A null contentDescription adds nothing to the merged
            // semantics.
            AsyncImage(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(AppTheme.dimen.radius.image))
                        .fillMaxWidth()
                        .background(AppTheme.colors.base.imagePlaceholder)
                        .aspectRatio(1f),
                model = imageUrl,
                contentDescription = null,
                placeholder = painterResource(R.drawable.image_placeholder),
                error = painterResource(R.drawable.image_placeholder),
                contentScale = ContentScale.Crop,
            )
            // The title and description each sit one small vertical spacing below the element
            // above them. They differ only in typeface and text mode.
            LiskovText(
                text = AnnotatedString(title),
                modifier = Modifier.padding(top = AppTheme.dimen.spacing.vertical.small),
                type = AppTypography.primarySansLf.title,
                color = AppTheme.colors.base.text,
                mode = ComfortableMode,
            )
            LiskovText(
                text = AnnotatedString(description),
                modifier = Modifier.padding(top = AppTheme.dimen.spacing.vertical.small),
                type = AppTypography.primarySerifOsf.body,
                color = AppTheme.colors.base.text,
                mode = BodyMode,
            )
        }
    }
}

@Composable
fun PodcastCardPreview() {
    // The card reads its colours, dimensions and typography from AppTheme, so the preview wraps it
    // in LiskovTheme.
    LiskovTheme {
        PodcastCard(
            title = "Podcast title",
            description = "Podcast description",
            imageUrl = "",
            onClick = {},
        )
    }
}
