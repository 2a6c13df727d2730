/*
 * Draws a horizontally centered column with a question-mark image, a full-width serif description
 * and an outlined button that calls the supplied click handler. Sizes, colors, border width and
 * corner radius all come from ThemeAccessor, so the banner follows the current theme. The button's
 * label is a shared lambda from QnaEntryBannerSingletons rather than an inline block.
 */
package app.qna

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.brush.RubricActions
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

/**
 * The caller's modifier is applied only to the outer Column; each inner element builds its own
 * modifier from scratch.
 */
@Composable
fun QnaEntryBanner(
    onEntryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription the image is treated as decorative and is skipped by
        // accessibility services.
        Image(
            painter = painterResource(R.drawable.img_question_mark),
            contentDescription = null
        )
        // Large spacing sits between image and text, and extra-large spacing between text and
        // button.
        Spacer(
            modifier = Modifier.height(ThemeAccessor.getDimen().base.spacing.large)
        )
        // fillMaxWidth gives the text the column's full width instead of letting it shrink to its
        // content.
        LiskovText(
            text = AnnotatedText(
                text = stringResource(
                    R.string.insider_qna_description
                )
            ),
            textTier = Tier1Two,
            modifier = Modifier.fillMaxWidth(1.0f),
            style = TextStyles.serifRegularStyle,
            color = ThemeAccessor.getColors().content.primary,
            actionHandler = RubricActions.Default
        )
        Spacer(
            modifier = Modifier.height(ThemeAccessor.getDimen().base.spacing.extraLarge)
        )
        // The ripple color is overridden only for the button inside this block, because the
        // provided value is scoped to the lambda.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                color = ThemeAccessor.getColors().interactive.ripple
            )
        ) {
            // Padding is medium horizontally and small vertically. Because content is an object
            // field, every recomposition passes the same lambda instance.
            OutlinedButton(
                onClick = onEntryButtonClick,
                shape = RoundedCornerShape(ThemeAccessor.getDimen().base.cornerRadius),
                border = BorderStroke(
                    ThemeAccessor.getDimen().base.borderWidth,
                    ThemeAccessor.getColors().content.outline
                ),
                contentPadding = PaddingValues(
                    horizontal = ThemeAccessor.getDimen().base.spacing.medium,
                    vertical = ThemeAccessor.getDimen().base.spacing.small
                ),
                content = QnaEntryBannerSingletons.entryButtonContent
            )
        }
    }
}
