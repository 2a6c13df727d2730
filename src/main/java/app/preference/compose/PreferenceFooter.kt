/*
 * Draws the preference screen footer: a single themed text button centred in a Box that takes the
 * caller's modifier. Theme values set the button's colours, corner shape, height and horizontal
 * padding. isEnabled switches the button on or off, and its label is the shared content from
 * PreferenceFooterSingletons. A click is passed on to onUIAction through a SelectionCallback.
 */
package app.preference.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import showcase.ui.SelectionCallback
import app.torlalia.compose.PreferenceEvent
import app.shape.ShapeFactory
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.uicore.Alignment
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion
import app.compose.text.BaseTextButton

/**
 * Footer for the preference screen.
 * Displays a text button.
 *
 * @param isEnabled Controls the enabled state of the button.
 * @param onUIAction Callback for preference events.
 * @param modifier Optional modifier for the footer.
 */
@Composable
fun PreferenceFooter(
    isEnabled: Boolean,
    onUIAction: (PreferenceEvent) -> Unit,
    modifier: Modifier2 = ModifierCompanion,
) {
    // Align the button to the center of this Box
    Box(
        modifier = modifier,
        contentAlignment = Alignment.center,
    ) {
        BaseTextButton(
            onClick = remember(onUIAction) {
                // Keyed on onUIAction, so the SelectionCallback is rebuilt only when the caller
                // passes a different handler; otherwise recompositions reuse the same click
                // object. It is built with onUIAction and the fixed argument 17.
                SelectionCallback(
                    onUIAction,
                    17
                )
            },
            colors = AppTheme.getColors().textButton,
            style = ShapeFactory.create(AppTheme.getDimen().corners.button),
            modifier = ModifierCompanion
                .height_3ABfNKs(AppTheme.getDimen().heights.button),
            contentPadding = PaddingValues(
                horizontal =
                    AppDimens.horizontalPadding,
            ),
            enabled = isEnabled,
            content = PreferenceFooterSingletons.footerButtonContent,
        )
    }
}
