/*
 * Renders a full-width, tappable podcast card: a square cover image, then a title, then a
 * description, all on the theme background colour. While a press is held the card shrinks to 95%
 * of its size, and on release it returns to full size, with the change animated instead of
 * jumping. The preview function wraps one card with fixed sample text in the app theme.
 */
package ui.compose.card

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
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

import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.typography.Tier3Four
import app.ui.text2.LiskovText

/**
 * The caller's onClick is wired to the clickable modifier directly, and to the tap detector's
 * onTap through the state held by rememberUpdatedState.
 */
@Composable
fun PodcastCard(
    title: String,
    description: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Target scale for the card: 1f at rest and 0.95f while a press is held. It is remembered so
    // the value survives recomposition.
    val pressed = remember { mutableFloatStateOf(1f) }
    // The pointerInput block is keyed on Unit and is not restarted on recomposition, so it reads
    // onClick through this state to call the newest lambda instead of the one captured at first
    // composition.
    val currentOnClick by rememberUpdatedState(onClick)
    // Eases the drawn scale toward pressed. For example, a press moves the target from 1f to
    // 0.95f, and scale passes through in-between values over several frames before settling.
    val scale by animateFloatAsState(
        targetValue = pressed.floatValue,
        label = "PodcastCardAnimation"
    )

    // semantics with mergeDescendants folds the image and both texts into one accessibility node.
    // graphicsLayer changes only how the card is drawn, so pressing does not change its measured
    // size or move nearby layout.
    Surface(
        modifier = modifier
            .semantics(mergeDescendants = true) { }
            .testTag("podcast-card")
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .pointerInput(Unit) {
                // Shrinks the card slightly while it is pressed
                detectTapGestures(
                    onPress = {
                        pressed.value = 0.95f
                        tryAwaitRelease()
                        pressed.value = 1f
                    },
                    onTap = { currentOnClick() }
                )
            }
            .graphicsLayer(scaleX = scale, scaleY = scale),
        color = AppTheme.colors.base.background
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // clip rounds the image to the card radius and aspectRatio(1f) makes it square at full
            // width. The placeholder drawable shows while the image loads and also when loading
            // fails. The background colour fills any area the image does not cover.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(AppTheme.dimen.radius.card))
                    .fillMaxWidth()
                    .background(AppTheme.colors.base.imagePlaceholder, shape = RectangleShape)
                    .aspectRatio(1f),
                contentScale = ContentScale.FillWidth,
                placeholder = painterResource(R.drawable.image_placeholder),
                error = painterResource(R.drawable.image_placeholder),
            )
            // The title and description use the same top spacing and colour. They differ only in
            // type scale and style: a sans small title versus a serif small body.
            LiskovText(
                text = AnnotatedString(title),
                typeScale = Tier3Four,
                modifier = Modifier.padding(top = AppTheme.dimen.spacing.vertical.small),
                style = AppTypography.primarySansLf.titleSmall,
                color = AppTheme.colors.base.textPrimary
            )
            LiskovText(
                text = AnnotatedString(description),
                typeScale = Tier1Two,
                modifier = Modifier.padding(top = AppTheme.dimen.spacing.vertical.small),
                style = AppTypography.primarySerifOsf.bodySmall,
                color = AppTheme.colors.base.textPrimary
            )
        }
    }
}

/**
 * Wraps one card in LiskovTheme, which provides the AppTheme values the card reads. The text and
 * URL are fixed, and the click handler does nothing.
 */
@Composable
fun PodcastCardPreview() {
    LiskovTheme {
        PodcastCard(
            title = "Podcast title",
            description = "A short description of the episode",
            imageUrl = "https://example.invalid/images/podcast.jpg",
            onClick = {}
        )
    }
}
