/*
 * Supplies the sample lambdas behind the primary button preview: a "Label" text content and a
 * preview body wrapping it in a PrimaryButton.
 */
package ui.button.primary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

internal object PrimaryButtonSingletons {

    /**
     * Created once with the object, so every read returns the same lambda instance.
     */
    val primaryButtonContent: @Composable (RowScope.() -> Unit) = { invokePrimaryButtonContent() }

    val primaryButtonPreviewContent: @Composable (() -> Unit) = { invokePrimaryButtonPreviewContent() }

    @Composable
    private fun invokePrimaryButtonContent() {
        TextOnlyPrimaryButtonContent(AnnotatedString("Label"))
    }

    @Composable
    private fun invokePrimaryButtonPreviewContent() {
        PrimaryButton(
            onClick = {}, content = this.primaryButtonContent
        )
    }
}
