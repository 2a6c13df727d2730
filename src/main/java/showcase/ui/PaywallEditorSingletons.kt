/*
 * Holds composable lambdas as object-level values, so each one is built once when the object is
 * first used and then shared by every caller. One is a button-row label read from a string
 * resource with button style and horizontal padding. The other is a preview that renders
 * PaywallEditorDebugContent with a fixed sample PaywallEditorState.
 */
package showcase.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.paywall.lambdas.PaywallEditorState
import theme.Spacing
import typography.LiskovTextStyle

internal object PaywallEditorSingletons {
    // Label of the button that resets the debug tooltips
    val resetTooltipButtonLabel: @Composable RowScope.() -> Unit = {
        LiskovText(
            zn.g(stringResource(R.string.debug_menu_reset_tooltip_button)),
            LiskovTextStyle.Button,
            Modifier.padding(horizontal = Spacing.buttonHorizontal),
        )
    }

    /**
     * Sample state: seven empty strings, then "Editor Type 1", which matches the first entry of
     * the editor-type list, then 0, two empty lists and three option lists; a no-op {} is passed
     * as the second argument.
     */
    val paywallEditorDebugContentPreview: @Composable () -> Unit = {
        PaywallEditorDebugContent(
            PaywallEditorState(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "Editor Type 1",
                0,
                emptyList(),
                emptyList(),
                listOf("Product Type 1", "Product Type 2"),
                listOf("Editor Type 1", "Editor Type 2"),
                listOf("No Offers/Discounts", "With Offers/Discounts"),
            ),
            {},
        )
    }
}
