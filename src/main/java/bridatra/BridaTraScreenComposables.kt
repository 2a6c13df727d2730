/*
 * Holds fixed Compose content for the BridaTra screen. It has button labels built inside a
 * RowScope and two preview screens that feed BridaTraScreenContent either four sample configs or
 * an empty list, each with callbacks that do nothing.
 */
package bridatra

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import app.config.types.BooleanType
import app.config.types.StringType
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R

object BridaTraScreenComposables {

    /**
     * The label is a literal, not a string resource, so it is never translated.
     */
    val reRenderButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Re-render")
    }

    val resetButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Reset")
    }

    /**
     * This is the only label here taken from a string resource, so it follows the device language.
     */
    val debugMenuButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.debug_menu_button))
    }

    /**
     * Fixed sample configs with no-op callbacks. The four callbacks are positional, so they must
     * follow the parameter order of BridaTraScreenContent.
     */
    val demoScreenWithOverridesContent: @Composable () -> Unit = {
        BridaTraScreenContent(
            configs =
                listOf(
                    BooleanType("feature_audio_enabled", true),
                    BooleanType("feature_bookmarks_enabled", false),
                    BooleanType("feature_for_you_v2", true),
                    StringType("paywall_config", "{}"),
                ),
            { _, _ -> },
            {},
            {},
            {},
        )
    }

    /**
     * Same call as the sample screen but with no configs, to show the empty case; the four
     * callbacks still follow the parameter order of BridaTraScreenContent.
     */
    val emptyDemoScreenContent: @Composable () -> Unit = {
        BridaTraScreenContent(
            configs = emptyList(),
            { _, _ -> },
            {},
            {},
            {},
        )
    }
}
