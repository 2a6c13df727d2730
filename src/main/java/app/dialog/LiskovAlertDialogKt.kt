/*
 * Renders a modal alert dialog from a state object that a view model exposes as an observable
 * flow. The route collects that state and draws nothing while it is not visible. Otherwise it
 * wraps the dialog in the theme, using the state's screen-light setting. The dialog stacks a
 * title, a body text and a bottom-end block of buttons. The title is centred under an icon when
 * one is given, and the button block is chosen by the type of the state's buttons value. Every
 * button variant is finally drawn by the single-button composable, so click handling and test tags
 * live in one place.
 */
package app.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import androidx.compose.ui.window.Dialog

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun LiskovAlertDialogRoute(
    viewModel: DialogViewModel
) {
    // collectAsState subscribes for as long as the route stays in composition, and each new value
    // recomposes it. Toggling showDialog in the view model is therefore what opens and closes the
    // dialog.
    val state = viewModel.state.collectAsState()

    // When showDialog is false nothing is emitted, so the Dialog window leaves composition and its
    // dismiss callback can no longer fire.
    if (state.value.showDialog) {
        // themeModifier is read from the same state snapshot as the content, so the theme and the
        // dialog always reflect one emission.
        LiskovTheme(
            errorInfo = state.value.themeModifier
        ) {
            LiskovAlertDialog(
                alertDialogState = state.value
            )
        }
    }
}

@Composable
fun LiskovAlertDialog(
    alertDialogState: AlertDialogState2,
    modifier: Modifier = Modifier
) {
    // Back presses and taps outside the window are routed to the state's onDismissRequest. The
    // dialog does not hide itself, so whoever owns the state must set it to not visible.
    Dialog(
        onDismissRequest = { alertDialogState.onDismissRequest() }
    ) {
        // Only error dialogs get the fixed alertWidth. Every other state keeps the caller's
        // modifier and sizes to its content within the window's own limits.
        val dialogModifier = when (alertDialogState) {
            is ErrorDialogState ->
                modifier.width(AppTheme.dimen.alertWidth)

            else -> modifier
        }

        // testTagsAsResourceId lets the test tags set on the buttons below appear as resource ids
        // to UI automation running outside Compose.
        Card(
            modifier = dialogModifier
                .semantics { testTagsAsResourceId = true },
            shape = RoundedCornerShape(AppTheme.dimen.dialogElevation),
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.dialog.container
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = AppTheme.dimen.smallSpacingAla
            )
        ) {
            Column (
                modifier = Modifier
                    .padding(all = AppTheme.dimen.dialogElevation)
            ) {

                // A non-null icon resource selects the centred icon-and-title layout, and a null
                // icon falls through the elvis to the plain title. A null title renders as an
                // empty string in either layout.
                alertDialogState.icon?.let {
                    DialogTitleWithIcon(
                        text = alertDialogState.title.orEmpty(),
                        icon = it
                    )
                } ?: run {
                    DialogTitle(
                        text = alertDialogState.title.orEmpty()
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimen.smallSpacing))

                // Error dialogs can append the error code to the message.
                if (alertDialogState is ErrorDialogState && alertDialogState.showErrorCodeUi) {
                    // With code display on, a text of "Failed" and a code of 42 render as "Failed
                    // (42)". A null text yields " (42)", with the leading space kept.
                    DialogText(
                        text = (alertDialogState as? ErrorDialogState)?.let {
                            "${it.text.orEmpty()} (${it.displayError.formatCode()})"
                        } ?: ""
                    )
                } else {
                    // Non-error states, and error states whose code flag is off, show the text
                    // alone, or an empty string when it is null.
                    DialogText(
                        text = alertDialogState.text.orEmpty()
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimen.dialogElevation))

                // Full width combined with BottomEnd alignment pushes the button block to the
                // right edge, whatever width it has.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    DialogButtons(alertDialogState.alertDialogButton)
                }
            }
        }
    }
}

@Composable
private fun DialogTitle(text: String) {
    // The title is left-aligned full-width text in the dialog's title size and colour.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = AppTypography.primarySansLf.body.copy(
            color = AppTheme.colors.dialog.text,
            fontSize = AppTheme.fontSize.title,
            lineHeight = AppTheme.fontSize.titleLineHeight
        )
    )
}

@Composable
private fun DialogTitleWithIcon(text: String, @DrawableRes icon: Int) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty contentDescription means accessibility services announce nothing for the icon,
        // only the title text below it.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            tint = AppTheme.colors.dialog.accent
        )

        Spacer(modifier = Modifier.height(AppTheme.dimen.smallSpacingAla))
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = AppTypography.primarySansLf.body.copy(
                color = AppTheme.colors.dialog.text,
                fontSize = AppTheme.fontSize.title,
                textAlign = TextAlign.Center,
                lineHeight = AppTheme.fontSize.titleLineHeight
            )
        )
    }
}

@Composable
private fun DialogText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = AppTypography.primarySansLf.body.copy(
            color = AppTheme.colors.dialog.text,
            fontSize = AppTheme.fontSize.body,
            lineHeight = AppTheme.fontSize.bodyLineHeight
        )
    )
}

@Composable
private fun DialogButtons(buttonsState: AlertDialogButton) {
    // Dispatches on the concrete button-state type; a value matching none of these branches draws
    // no buttons at all.
    when (buttonsState) {
        is ActionButton2 -> CustomSingleButtonForDialog(buttonsState)
        is TwoHorizontalButtonsState -> CustomTwoHorizontalButtonsForDialog(buttonsState)
        is TwoVerticalButtonsState -> CustomTwoVerticalButtonsForDialog(buttonsState)
        is ThreeHorizontalButtonsState -> CustomThreeHorizontalButtonsForDialog(buttonsState)
        is ThreeVerticalButtonsState -> CustomThreeVerticalButtonsForDialog(buttonsState)
    }
}

@Composable
private fun CustomSingleButtonForDialog(
    buttonsState: ActionButton2
) {
    // The whole Box is the click target, so the text padding also enlarges the touch area. A test
    // tag is applied only when the state carries one.
    Box(
        modifier =
            Modifier
                .clickable(
                    onClick = { buttonsState.onButtonClick() }
                )
                .semantics { buttonsState.testTag?.let { testTag = it } },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = buttonsState.buttonText,
            modifier = Modifier.padding(all = AppTheme.dimen.smallSpacingAla),
            style = AppTypography.primarySansLf.button.copy(
                color = AppTheme.colors.dialog.accent,
                fontSize = AppTheme.fontSize.body,
                textAlign = TextAlign.Center,
                lineHeight = AppTheme.fontSize.bodyLineHeight
            )
        )
    }
}

@Composable
private fun CustomTwoHorizontalButtonsForDialog(
    buttonsState: TwoHorizontalButtonsState
) {
    Row {
        // Each half is rebuilt as a single-button state from its own text, tag and handler. Both
        // buttons therefore share one style and one click path.
        CustomSingleButtonForDialog(
            buttonsState = ActionButton2(
                buttonsState.firstButtonText,
                buttonsState.firstButtonTestTag,
                buttonsState.onFirstButtonClick
            )
        )
        // buttonSpacing separates buttons as a width inside rows and as a height inside columns.
        Spacer(modifier = Modifier.width(AppTheme.dimen.buttonSpacing))
        CustomSingleButtonForDialog(
            buttonsState = ActionButton2(
                buttonsState.secondButtonText,
                buttonsState.secondButtonTestTag,
                buttonsState.onSecondButtonClick
            )
        )
    }
}

@Composable
private fun CustomTwoVerticalButtonsForDialog(
    buttonsState: TwoVerticalButtonsState
) {
    Column {

        // Buttons are stacked top to bottom, first then second, each invoking its own handler from
        // the state.
        CustomSingleButtonForDialog(
            buttonsState = ActionButton2(
                buttonsState.firstButtonText,
                buttonsState.firstButtonTestTag,
                buttonsState.onFirstButtonClick
            )
        )

        Spacer(modifier = Modifier.height(AppTheme.dimen.buttonSpacing))

        CustomSingleButtonForDialog(
            buttonsState = ActionButton2(
                buttonsState.secondButtonText,
                buttonsState.secondButtonTestTag,
                buttonsState.onSecondButtonClick
            )
        )
    }
}

@Composable
private fun CustomThreeHorizontalButtonsForDialog(
    buttonsState: ThreeHorizontalButtonsState
) {
    // Three buttons sit side by side in first, second, third order. The row grows with the labels,
    // and the parent Box keeps it at the bottom end.
    Row {
        CustomSingleButtonForDialog(
            ActionButton2("Button", null, buttonsState.onFirstButtonClick)
        )
        Spacer(modifier = Modifier.width(AppTheme.dimen.buttonSpacing))
        CustomSingleButtonForDialog(
            ActionButton2("Button", null, buttonsState.onSecondButtonClick)
        )
        Spacer(modifier = Modifier.width(AppTheme.dimen.buttonSpacing))
        CustomSingleButtonForDialog(
            ActionButton2("Button", null, buttonsState.onThirdButtonClick)
        )
    }
}

@Composable
private fun CustomThreeVerticalButtonsForDialog(
    buttonsState: ThreeVerticalButtonsState
) {
    Column {
        // This is the column counterpart of the three-button row, with buttonSpacing used as
        // vertical gaps.
        CustomSingleButtonForDialog(
            ActionButton2("Button", null, buttonsState.onFirstButtonClick)
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.buttonSpacing))
        CustomSingleButtonForDialog(
            ActionButton2("Button", null, buttonsState.onSecondButtonClick)
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.buttonSpacing))
        CustomSingleButtonForDialog(
            ActionButton2("Button", null, buttonsState.onThirdButtonClick)
        )
    }
}

/**
 * Previews render only the button layouts inside the theme, with no-op handlers, and never open a
 * Dialog window.
 */
@Preview
@Composable
private fun EconomistAlertDialogTwoHorizontalButtonsPreview() {
    LiskovTheme {
        CustomTwoHorizontalButtonsForDialog(
            TwoHorizontalButtonsState("Button", null, {}, "Button", null, {})
        )
    }
}

@Preview
@Composable
private fun EconomistAlertDialogTwoVerticalButtonsPreview() {
    LiskovTheme {
        CustomTwoVerticalButtonsForDialog(
            TwoVerticalButtonsState({}, {})
        )
    }
}

@Preview
@Composable
private fun EconomistAlertDialogSingleButtonPreview() {
    LiskovTheme {
        CustomSingleButtonForDialog(
            ActionButton2("Button", null) {}
        )
    }
}

@Preview
@Composable
private fun EconomistAlertDialogTwoVerticalButtonsAndIconPreview() {
    LiskovTheme {
        Column {
            // A platform drawable is used here, so the preview needs no app resources to show the
            // icon layout.
            DialogTitleWithIcon(
                text = "Title",
                icon = android.R.drawable.ic_dialog_info
            )
            CustomTwoVerticalButtonsForDialog(
                TwoVerticalButtonsState({}, {})
            )
        }
    }
}

@Preview
@Composable
private fun EconomistAlertDialogThreeHorizontalButtonsPreview() {
    LiskovTheme {
        CustomThreeHorizontalButtonsForDialog(
            ThreeHorizontalButtonsState({}, {}, {})
        )
    }
}

@Preview
@Composable
private fun EconomistAlertDialogThreeVerticalButtonsPreview() {
    LiskovTheme {
        CustomThreeVerticalButtonsForDialog(
            ThreeVerticalButtonsState({}, {}, {})
        )
    }
}
