/*
 * Lays out button models as one row of equal-width buttons inside a column, with an optional
 * header drawn before that column. Each model's icon value picks a primary or secondary button.
 * Its concrete handler type picks the label: plain text or spinner content. Both buttons share one
 * private label builder, and spacers go only between neighbouring buttons.
 */
package ui.compose.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.compose4.SecondaryButton
import app.compose4.SpinnerButtonContent
import app.compose.ui3.ButtonStyle
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import ui.button.primary.PrimaryButton

@Composable
fun MultiButtonRow(
    buttonData: List<ButtonUiModel>,
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null
) {
    // The header is invoked before the Column, so it is emitted into the caller's layout rather
    // than inside the column.
    header?.invoke()
    Column(
        modifier = modifier,
        verticalArrangement = androidx.compose.foundation.layout.x_2.d,
        horizontalAlignment = rm.b_2.n,
    ) {
        Row(
            modifier = rowModifier,
            horizontalArrangement = androidx.compose.foundation.layout.x_2.b,
            verticalAlignment = rm.b_2.j
        ) {
            buttonData.forEachIndexed { index, button ->
                val buttonModifier = Modifier.weight(1f)
                // The content description is the model's text and is set on the label content, not
                // on the button itself.
                val contentModifier = Modifier.semantics { contentDescription = button.text }

                // The icon value, not the model's type, chooses the button component; both
                // branches pass the same action, weight, style and label.
                when (button.icon) {
                    ButtonIcon.PRIMARY -> {
                        PrimaryButton(
                            action = button.action,
                            modifier = buttonModifier,
                            style = button.type.style,
                            content = buttonContent(button, contentModifier)
                        )
                    }

                    ButtonIcon.SECONDARY -> {
                        SecondaryButton(
                            action = button.action,
                            modifier = buttonModifier,
                            style = button.type.style,
                            content = buttonContent(button, contentModifier)
                        )
                    }
                }

                // Spacers go only between buttons: three buttons give two spacers, after indices 0
                // and 1; one button gives none.
                if (index != buttonData.lastIndex) {
                    Spacer(
                        Modifier.width(AppTheme.dimen.buttonRow.spacing())
                    )
                }
            }
        }
    }
}

/**
 * Label content shared by primary and secondary buttons.
 */
@Composable
private fun buttonContent(
    button: ButtonUiModel,
    modifier: Modifier = Modifier,
): @Composable (RowScope) -> Unit = {
    when (button) {
        is DefaultButtonHandler -> {
            // Default handlers show the text as a styled label with the given modifier.
            LiskovText(
                text = AnnotatedString(button.text),
                style = AppTypography.primarySansLf.label,
                modifier = modifier,
                typeScale = Tier1Two
            )
        }

        is LoadingButtonHandler -> {
            // Visibility is true only in IDLE and loading only in LOADING, so the spinner and text
            // swap as the handler's state changes.
            SpinnerButtonContent(
                text = AnnotatedString(button.text),
                modifier = modifier,
                isVisible =
                    button.buttonState == SpinnerButtonHandler.SpinnerState.IDLE,
                isLoading =
                    button.buttonState == SpinnerButtonHandler.SpinnerState.LOADING,
                style = ButtonStyle.PRIMARY
            )
        }
    }
}
