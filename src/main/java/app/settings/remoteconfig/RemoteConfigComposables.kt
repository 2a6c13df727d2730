/*
 * Holds composable lambdas for the remote config screen. Two are preview contents that render
 * RemoteConfigScreenContent with no-op callbacks, one with five boolean configs and one with none.
 * Two are button labels that show Re-render and Reset.
 */
package app.settings.remoteconfig

import androidx.compose.runtime.Composable
import configvalue.BooleanRemoteConfigValue
import app.compose.Text

object RemoteConfigComposables {
    // Preview content with a sample list of boolean configs.
    val featureListContent: @Composable () -> Unit = {
        RemoteConfigScreenContent(
            listOf(
                    BooleanRemoteConfigValue("feature_audio_enabled", true),
                    BooleanRemoteConfigValue("feature_bookmarks_enabled", false),
                    BooleanRemoteConfigValue("feature_for_you_v2", true),
                    BooleanRemoteConfigValue("feature_paywall_v2", false),
                    BooleanRemoteConfigValue("feature_search_enabled", true),
            ),
            { _, _ -> },
            {},
            {},
        )
    }

    // Preview content without any configs.
    val emptyListContent: @Composable () -> Unit = {
        RemoteConfigScreenContent(
            emptyList(),
            { _, _ -> },
            {},
            {},
        )
    }

    /**
     * The RowScope receiver means this lambda can only be invoked where a RowScope is available,
     * such as a row-based button's content slot.
     */
    val rerenderButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text("Re-render")
    }

    val resetButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text("Reset")
    }
}
