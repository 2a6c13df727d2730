/*
 * Draws a snackbar from a SnackBarState as a full-width row with rounded corners. The message sits
 * on the left and takes all width the buttons leave free. On the right are an optional text action
 * button and an optional close icon button, each composed only when the state holds a non-null
 * value for it. Colours default to the theme's snackbar container and content colours, and the
 * content colour is used for the message, the action text and the close icon alike. The preview
 * functions wrap the component in LiskovTheme to show the combinations of action and close, plus a
 * long message.
 */
package app.compose.dispatch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.ui.text2.LiskovText
import designsystem.icon.CloseIcon

@Composable
fun LiskovSnackbar(
    liskovSnackBarState: SnackBarState,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeAccessor.colors.snackbar.container,
    contentColor: Color = ThemeAccessor.colors.snackbar.content
) {
    // Padding comes before clip and background, so the horizontal margin stays outside the
    // rounded, coloured area. The RectangleShape background is still drawn with rounded corners
    // because the earlier clip cuts it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeAccessor.dimen.spacing.horizontalMargin())
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(containerColor, shape = RectangleShape),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the message whatever width the button row leaves, so long text wraps
        // instead of pushing the buttons out. There is no end padding here because the button row
        // adds its own start padding.
        LiskovText(
            text = AnnotatedString(liskovSnackBarState.message),
            typeScale = Tier1One,
            color = contentColor,
            style = TypographyTheme.primarySansLf.body,
            modifier = Modifier
                .padding(
                    start = Dimens.textPadding,
                    top = Dimens.textPadding,
                    bottom = Dimens.textPadding
                )
                .weight(1f)
        )
        // Groups the action and close buttons and reuses the corner radius as the gap between them
        // and the message.
        Row(
            modifier = Modifier
                .padding(start = Dimens.cornerRadius),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The action button exists only when the state has an action. A click passes straight
            // to its performAction lambda.
            liskovSnackBarState.action?.let {
                TextButton(
                    onClick = it.performAction,
                    content = {
                        LiskovText(
                            text = AnnotatedString(it.actionText),
                            typeScale = Tier1One,
                            color = contentColor,
                            style = TypographyTheme.primarySansOsf.label,
                            textAlign = TextAlign.Center,
                            modifier = if (it.actionContentDescription != null) {
                                Modifier
                                    .semantics {
                                        it.actionContentDescription.also { actionLabel ->
                                            contentDescription = actionLabel
                                        }
                                    }
                            } else {
                                Modifier
                            }
                        )
                    }
                )
            }
            // The close button is composed only when closeClick is non-null, so a state without it
            // gives a snackbar that cannot be dismissed here.
            liskovSnackBarState.closeClick?.let {
                IconButton(
                    onClick = {
                        it.invoke()
                    }
                ) {
                    CloseIcon(tint = contentColor)
                }
            }

        }
    }
}

/**
 * Shows the bare case: only a message, with no close button and no action given.
 */
@Composable
fun LiskovSnackbarWithoutCloseAndActionPreview() {
    LiskovTheme {
        LiskovSnackbar(
            liskovSnackBarState = SnackBarState(
                message = "Snackbar message",
                closeClick = null
            )
        )
    }
}

@Composable
fun LiskovSnackbarWithActionPreview() {
    LiskovTheme {
        LiskovSnackbar(
            liskovSnackBarState = SnackBarState(
                message = "Snackbar message",
                action = SnackBarAction(
                    actionText = "Action",
                    actionContentDescription = null,
                    performAction = {}
                ),
                closeClick = null
            )
        )
    }
}

@Composable
fun LiskovSnackbarWithDismissPreview() {
    LiskovTheme {
        LiskovSnackbar(
            liskovSnackBarState = SnackBarState(
                message = "Snackbar message",
                closeClick = {}
            )
        )
    }
}

@Composable
fun LiskovSnackbarWithDismissAndActionPreview() {
    LiskovTheme {
        LiskovSnackbar(
            liskovSnackBarState = SnackBarState(
                message = "Snackbar message",
                action = SnackBarAction(
                    actionText = "Action",
                    actionContentDescription = null,
                    performAction = {}
                ),
                closeClick = {}
            )
        )
    }
}

/**
 * Shows a message long enough to wrap over several lines next to both buttons.
 */
@Composable
fun LiskovSnackbarWithLongTextWithDismissAndActionPreview() {
    LiskovTheme {
        LiskovSnackbar(
            liskovSnackBarState = SnackBarState(
                message = "A longer snackbar message that needs more than one line to show how the text wraps next to the buttons",
                action = SnackBarAction(
                    actionText = "Action",
                    actionContentDescription = null,
                    performAction = {}
                ),
                closeClick = {}
            )
        )
    }
}
