package app.player.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.theme.ThemeAccessor
import app.typography.Tier1One
import app.ui.text2.LiskovText
import ui.button.primary.TextOnlyPrimaryButtonContent
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Single instances of the video url input's composable lambdas.
 */
internal object VideoUrlInputComposables {

    /**
     * The stable hint text lambda.
     */
    val urlHintLambda: @Composable () -> Unit = {
        urlHintContent()
    }

    /**
     * The stable primary button lambda.
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        primaryButtonContent()
    }

    /**
     * The url hint text.
     */
    @Composable
    fun urlHintContent() {
        // The hint asks for an HLS playlist url ending in .m3u8.
        LiskovText(
            text = AnnotatedText("Enter HLS video (.m3u8) url"),
            style = Tier1One.get(),
            color = ThemeAccessor.colors.accent.value,
        )
    }

    /**
     * The primary button label.
     */
    @Composable
    fun RowScope.primaryButtonContent() {
        // Declared on RowScope because it is placed as content inside the button's row.
        TextOnlyPrimaryButtonContent(
            label = AnnotatedText("Load video"),
        )
    }
}
