/*
 * Renders a snackbar from a SnackbarState as a rounded, themed row: the message sits on the left,
 * and an optional action text button and an optional close button sit on the right. Each button is
 * shown only when the state supplies it. Taps go straight back to the state's callbacks, and the
 * composable keeps no state of its own. The previews draw each combination of action and dismiss,
 * plus a long message.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.designsystem.icon.CloseIcon
import app.snackbar.SnackbarAction
import app.ui.snackbar.SnackbarState
import app.ui.spec.TextAlignmentOptions
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun LiskovSnackbar(
    liskovSnackBarState: SnackbarState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.snackbar.background,
    contentColor: Color = AppTheme.colors.snackbar.content,
) {
    // Modifier order matters here: horizontal padding comes before clip and background, so the
    // margin stays outside the rounded, colored surface. Moving the padding after background would
    // paint the margin too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimen.layout.horizontalMargin())
            .clip(RoundedCornerShape(AppTheme.dimen.layout.spacing.SMALL))
            .background(color = backgroundColor),
        horizontalArrangement = p.d,
        verticalAlignment = Alignment.k
    ) {
        // weight(1f) gives the message all the width left over after the button row, which keeps
        // the buttons at the end. The message has no end padding because the button row's start
        // padding supplies that gap.
        LiskovText(
            contentSpec = TextAlignmentOptions,
            text = AnnotatedString(liskovSnackBarState.message),
            style = AppTypography.primarySansLf.body,
            color = contentColor,
            modifier = Modifier
                .padding(
                    start = AppTheme.dimen.layout.spacing.MEDIUM,
                    top = AppTheme.dimen.layout.spacing.MEDIUM,
                    bottom = AppTheme.dimen.layout.spacing.MEDIUM
                )
                .weight(1f)
        )
        Row(
            modifier = Modifier
                .padding(start = AppTheme.dimen.layout.spacing.SMALL),
            horizontalArrangement = Arrangement.h,
            verticalAlignment = Alignment.k
        ) {
            // With no action, the TextButton is not composed at all. The label uses the content
            // color, so it matches the message.
            liskovSnackBarState.action?.let {
                TextButton(onClick = it.onClick) {
                    LiskovText(
                        text = AnnotatedString(it.label),
                        contentSpec = TextAlignmentOptions,
                        style = AppTypography.primarySansOsf.label,
                        color = contentColor,
                        textAlign = TextAlign.Center,
                        // Only describe the action for accessibility when a description is provided
                        modifier = if (it.contentDescription != null) {
                            // This branch runs only for a non-null description, so orEmpty only
                            // satisfies the type and never replaces a real value.
                            Modifier.semantics { contentDescription = it.contentDescription.orEmpty() }
                        } else {
                            Modifier
                        }
                    )
                }
            }
            // The close button appears only when onDismiss is set, and the click lambda calls it
            // with no arguments.
            liskovSnackBarState.onDismiss?.let {
                IconButton(onClick = { it() }) {
                    CloseIcon(contentColor = contentColor)
                }
            }
        }
    }
}

/**
 * This is the smallest case, with only a message, so neither button is composed.
 */
@Preview
@Composable
fun LiskovSnackbarWithoutCloseAndActionPreview() {
    LiskovTheme {
        LiskovSnackbar(SnackbarState(message = "Snackbar message"))
    }
}

/**
 * The action has no description, so its label gets no semantics override.
 */
@Preview
@Composable
fun LiskovSnackbarWithActionPreview() {
    LiskovTheme {
        LiskovSnackbar(
            SnackbarState(
                message = "Snackbar message",
                action = SnackbarAction(label = "Action", contentDescription = null, onClick = {})
            )
        )
    }
}

/**
 * This case has a dismiss callback only, so it shows the close icon without an action.
 */
@Preview
@Composable
fun LiskovSnackbarWithDismissPreview() {
    LiskovTheme {
        LiskovSnackbar(SnackbarState(message = "Snackbar message", onDismiss = {}))
    }
}

@Preview
@Composable
fun LiskovSnackbarWithDismissAndActionPreview() {
    LiskovTheme {
        LiskovSnackbar(
            SnackbarState(
                message = "Snackbar message",
                action = SnackbarAction(label = "Action", contentDescription = null, onClick = {}),
                onDismiss = {}
            )
        )
    }
}

/**
 * Both buttons are shown with a message longer than one line, to see how the weighted text shares
 * the row with them.
 */
@Preview
@Composable
fun LiskovSnackbarWithLongTextWithDismissAndActionPreview() {
    LiskovTheme {
        LiskovSnackbar(
            SnackbarState(
                message = "A much longer snackbar message that needs more than a single line of text to be shown",
                action = SnackbarAction(label = "Action", contentDescription = null, onClick = {}),
                onDismiss = {}
            )
        )
    }
}
