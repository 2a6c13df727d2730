/*
 * Draws one speaker as a circular avatar next to a text column holding an optional title, the name
 * and an optional designation. The avatar is loaded from the speaker's image URL, and the same
 * placeholder drawable is shown both while it loads and when loading fails. The title and the
 * designation are each shown only when they are non-null and not blank. Each one brings its own
 * line-gap spacer, so a missing field leaves no empty gap. The preview wraps the card in the theme
 * with full width, a surface background and horizontal padding.
 */
package app.insider.speaker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.priraro.lamarr.R
import app.broadcast.Speaker
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Five
import coil3.compose.AsyncImage
import app.ui.text2.LiskovText
import java.util.Locale
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
@Composable
fun SpeakerCard(speaker: Speaker, modifier: Modifier = Modifier) {
    val shape = CircleShape
    val rowModifier = modifier

    Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
        val boxModifier = Modifier
            .size(LiskovThemeTokens.dimen.image.avatar)
        
        Box(boxModifier) {
            // contentDescription is null, so accessibility services skip the avatar. The clip
            // comes before the background, so the rectangular background fill is also cut to the
            // circle.
            AsyncImage(
                model = speaker.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(LiskovThemeTokens.colors.insider.imageBackground, RectangleShape),
                placeholder = painterResource(R.drawable.image_host_placeholder),
                error = painterResource(R.drawable.image_host_placeholder),
                contentScale = ContentScale.Crop
            )
        }

        // A weight of 1 with fill set to true gives the column all the row width left after the
        // avatar, so the text never pushes the image out.
        Column(
            modifier = Modifier.weight(1.0f, true)
                .padding(start = LiskovThemeTokens.dimen.spacing.fixed.itemGap)
        ) {
            val title = speaker.title
            // A null title and a whitespace-only title are both treated as absent; for example, a
            // title of "  " gives false.
            val showTitle = title?.isNotBlank() ?: false

            if (showTitle) {
                // The !! cannot throw because showTitle is true only for a non-null title.
                // Locale.ROOT keeps the uppercasing the same whatever the device language is.
                val textValue = title!!.uppercase(Locale.ROOT)
                val annotated = AnnotatedText(textValue)
                val role = Tier1One
                
                LiskovText(
                    text = annotated,
                    typeScale = role,
                    style = TextStyles.sansRegularStyle,
                    color = LiskovThemeTokens.colors.insider.secondaryText
                )
                
                // This spacer follows the title, so the gap sits between the title and the name.
                val spacerModifier = Modifier
                Spacer(
                    spacerModifier.height(LiskovThemeTokens.dimen.spacing.fixed.lineGap)
                )
            }

            val name = speaker.name
            // The name is always drawn, even when it is an empty string.
            val nameAnnotated = AnnotatedText(name)
            val nameRole = Tier1Two
            
            LiskovText(
                text = nameAnnotated,
                typeScale = nameRole,
                style = TextStyles.serifDisplayStyle,
                color = LiskovThemeTokens.colors.insider.primaryText
            )

            val designation = speaker.designation
            val showDesignation = designation?.isNotBlank() ?: false

            if (showDesignation) {
                // The !! is covered by showDesignation, which is true only for a non-null,
                // non-blank value.
                val designationText = designation!!
                // Here the spacer comes before the text, so the gap separates the name from the
                // designation only when a designation exists.
                val spacerModifier = Modifier
                Spacer(
                    spacerModifier.height(LiskovThemeTokens.dimen.spacing.fixed.lineGap)
                )

                val annotated = AnnotatedText(designationText)
                val role = Tier3Five
                
                LiskovText(
                    text = annotated,
                    typeScale = role,
                    style = TextStyles.serifItalicStyle,
                    color = LiskovThemeTokens.colors.insider.secondaryText
                )
            }
        }
    }
}

@Composable
fun SpeakerCardPreview(speaker: Speaker) {
    // Provides the theme that the LiskovThemeTokens colors and dimensions below and inside
    // SpeakerCard are read from.
    LiskovTheme {
        val fillModifier = Modifier
        val sizedModifier = fillModifier.fillMaxWidth(1.0f)
        
        val bgColor = LiskovThemeTokens.colors.insider.surface
        val bgShape = RectangleShape
        val backgroundModifier = sizedModifier.background(bgColor, bgShape)
        
        val paddingModifier = backgroundModifier.padding(horizontal = LiskovThemeTokens.dimen.spacing.horizontalPadding())
        
        SpeakerCard(
            speaker = speaker,
            modifier = paddingModifier
        )
    }
}
