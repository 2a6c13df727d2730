/*
 * Holds prebuilt composable lambdas as static fields, each created once and shared by every use:
 * two render RemoteConfigScreenContent with do-nothing callbacks, and two emit labels for button
 * rows.
 */
package remoteconfig

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.config.types.BooleanType

object ComposableSingletons {

    @JvmField
    val emptyScreenLambda: ComposableLambda = composableLambdaInstance(173028453, false) @Composable {
        RemoteConfigScreenContent(
            emptyList(),
            { _, _ -> },
            {},
            {}
        )
    }

    @JvmField
    val featureFlagsScreenLambda: ComposableLambda = composableLambdaInstance(605675606, false) @Composable {
        RemoteConfigScreenContent(
            listOf(
                BooleanType("feature_audio_enabled", true),
                BooleanType("feature_bookmarks_enabled", false),
                BooleanType("feature_for_you_v2", true),
                BooleanType("feature_paywall_v2", false),
                BooleanType("feature_search_enabled", true)
            ),
            { _, _ -> },
            {},
            {}
        )
    }

    @JvmField
    val reRenderButtonLambda: ComposableLambda = composableLambdaInstance(1704263472, false) @Composable { _: RowScope ->
        Text("Re-render")
    }

    @JvmField
    val resetButtonLambda: ComposableLambda = composableLambdaInstance(559580889, false) @Composable { _: RowScope ->
        Text("Reset")
    }
}
