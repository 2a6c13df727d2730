/*
 * Holds the outlined button's label as one lambda in an object, so QnaEntryBanner passes the same
 * instance on every call instead of creating a new one.
 */
package app.qna

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.brush.RubricActions
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

internal object QnaEntryBannerSingletons {

    /**
     * Runs in the button's RowScope and uses the sans style, unlike the serif description above
     * it.
     */
    val entryButtonContent: @Composable RowScope.() -> Unit = {
        LiskovText(
            text = AnnotatedText(
                text = stringResource(R.string.insider_qna_entry_button_text)
            ),
            textTier = Tier1Two,
            style = TextStyles.sansRegularStyle,
            color = ThemeAccessor.getColors().content.primary,
            actionHandler = RubricActions.Default
        )
    }
}
