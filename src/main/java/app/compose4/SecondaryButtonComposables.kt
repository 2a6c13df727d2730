package app.compose4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import app.ui.theme.AppTheme
import androidx.compose.ui.Alignment

/**
 * Holds the preview lambdas as single shared instances. The invoke helpers call them directly with
 * an explicit Composer, which is how PreviewDispatcher id 0 reaches previewContent.
 */
object SecondaryButtonComposables {
    val labelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Label"
        )
    }

    /**
     * Lays out two identical enabled buttons, centred and spaced by the theme's item spacing.
     */
    val previewContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.spacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onClick does nothing, since this is only a preview.
            SecondaryButton(onClick = {}, enabled = true, content = labelContent)
            SecondaryButton(onClick = {}, enabled = true, content = labelContent)
        }
    }

    // Runs the preview content with an explicitly supplied composer.
    @Suppress("UNCHECKED_CAST")
    fun invokePreviewContent(composer: Composer, changed: Int) {
        (previewContent as (Composer, Int) -> Unit)(composer, changed)
    }

    // Runs the label content with an explicitly supplied scope and composer.
    @Suppress("UNCHECKED_CAST")
    fun invokeLabelContent(scope: RowScope, composer: Composer, changed: Int) {
        (labelContent as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
    }
}
