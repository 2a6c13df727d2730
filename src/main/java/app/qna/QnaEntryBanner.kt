/*
 * Builds a centred vertical banner with a decorative image, a full-width description and an
 * outlined button that calls onEntryButtonClick when tapped. The spacing, shape, border, colours
 * and typography all come from AppTheme and AppTypography.
 */
package app.qna

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import androidx.compose.foundation.shape.RoundedCornerShape
import com.priraro.lamarr.R

@Composable
fun QnaEntryBanner(
    onEntryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to the Column. Each child starts from a fresh
    // Modifier.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the image without an accessibility label.
        Image(
            painter = painterResource(id = R.drawable.img_question_mark),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(AppTheme.dimen.core.spacing.imageGap))

        // fillMaxWidth gives the text the column's width, so TextAlign.Center centres its wrapped
        // lines across the banner.
        LiskovText(
            text = AnnotatedText(stringResource(R.string.insider_qna_description)),
            typeScale = Tier1Two,
            modifier = Modifier.fillMaxWidth(),
            style = AppTypography.sansNavRegularRegular,
            color = AppTheme.colors.content.primary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(AppTheme.dimen.core.spacing.descriptionGap))

        // The ripple colour is provided only around the button, so other content keeps the
        // inherited ripple configuration.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                color = AppTheme.colors.action.ripple
            )
        ) {
            // The button does no work of its own beyond calling the callback. The label's style
            // and colour are set on the LiskovText inside it.
            OutlinedButton(
                onClick = onEntryButtonClick,
                shape = RoundedCornerShape(AppTheme.dimen.core.cornerRadius),
                border = BorderStroke(AppTheme.dimen.core.borderWidth, AppTheme.colors.content.outline),
                contentPadding = PaddingValues(
                    horizontal = AppTheme.dimen.core.spacing.buttonPaddingHorizontal,
                    vertical = AppTheme.dimen.core.spacing.buttonPaddingVertical
                ),
                content = {
                    LiskovText(
                        text = AnnotatedText(stringResource(R.string.insider_qna_entry_button_text)),
                        typeScale = Tier1Two,
                        style = AppTypography.sansTextRegular,
                        color = AppTheme.colors.content.primary,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}
