/*
 * Renders a feedback prompt: centered text above a row holding a thumb-up and a thumb-down button.
 * The content sits in an inner column capped at the maximum screen width, and the outer column
 * centers it. Button fill follows the handler's active flags, and clicks go to the handler's
 * callbacks. All selection state therefore lives in the FeedbackHandler passed in, and this
 * composable keeps none of its own.
 */
package ui.compose.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import com.priraro.lamarr.R
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.calculateMaxScreenWidth
import app.ui.theme.AppTypography.serifRegularStyle
import feedback.FeedbackHandler
import ui.compose.button.ThumbDownIconButton
import ui.compose.button.ThumbUpIconButton
import androidx.compose.ui.text.style.TextAlign
import app.typography.Tier1Two
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.text2.LiskovText
import androidx.compose.ui.text.AnnotatedString

/**
 * The default text is read from resources during composition, and callers can pass their own
 * prompt instead.
 */
@Composable
fun Feedback(
    feedbackHandler: FeedbackHandler,
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.feedback_text)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width cap keeps the content narrow on wide screens. The outer column's horizontal
        // centering then places it in the middle.
        Column(
            modifier = Modifier.widthIn(max = calculateMaxScreenWidth()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LiskovText(
                text = AnnotatedString(text),
                typeScale = Tier1Two,
                style = serifRegularStyle,
                color = AppTheme.colors.surface.foreground,
                textAlign = TextAlign.Center
            )
            // The same itemGap spacing separates the text from the buttons vertically and the two
            // buttons from each other horizontally.
            Spacer(
                modifier = Modifier.height(AppTheme.dimen.layout.spacing.itemGap)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Clicks are wrapped in lambdas that call through feedbackHandler. Each click
                // therefore runs the handler's callback, including the single-selection rule.
                ThumbUpIconButton(
                    onClick = { feedbackHandler.onThumbUpClick() },
                    filled = feedbackHandler.isThumbUpActive
                )
                Spacer(
                    modifier = Modifier.width(AppTheme.dimen.layout.spacing.itemGap)
                )
                ThumbDownIconButton(
                    onClick = { feedbackHandler.onThumbDownClick() },
                    filled = feedbackHandler.isThumbDownActive
                )
            }
        }
    }
}

@Composable
private fun FeedbackPreview() {
    LiskovTheme {
        // The preview uses a real handler with a no-op callback. Toggling the buttons works, but
        // nothing is reported.
        Feedback(feedbackHandler = rememberFeedbackHandler(onFeedbackClicked = {}))
    }
}
