/*
 * Keeps ready-made composable slot contents as companion-object values, so they are created once
 * and shared between call sites. The last value builds the upgrade shell from the follow-shows
 * list and a no-op callback. Wrapping that callback in remember keeps the same instance across
 * recompositions.
 */
package app.insider.upgrade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.buttons.TextOnlyPrimaryButtonContent
import app.compose.Icon
import app.lists.rememberLazyListState
import app.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.k4_2
import midavex.compose.MidaVexContent
import midavex.compose.midaVex

/**
 * The class holds no members of its own; all values live in the companion.
 */
abstract class InsiderUpgradeShellComposables {
    companion object {
        /**
         * Draws nothing, for slots that must be filled but stay blank.
         */
        val emptyContentLambda: @Composable () -> Unit = {
        }

        /**
         * The description comes from resources, so it is localised, and the tint follows the
         * theme.
         */
        val backIconLambda: @Composable () -> Unit = {
            Icon(
                imageVector = k4_2.u(),
                contentDescription = stringResource(R.string.navigation_back_content_description),
                tint = AppTheme.colors.foreground.primary
            )
        }

        val primaryButtonLambda: @Composable RowScope.() -> Unit = {
            TextOnlyPrimaryButtonContent(
                AnnotatedText(stringResource(R.string.insider_onboarding_upgrade_go_insider))
            )
        }

        /**
         * The list state is remembered, so scroll position survives recomposition.
         */
        val midaVexLambda: @Composable () -> Unit = {
            MidaVexContent(
                midaVex,
                rememberLazyListState(),
                Modifier.fillMaxSize()
            )
        }

        // Shell filled with the follow-shows list as its content.
        val shellPreviewLambda: @Composable () -> Unit = {
            InsiderOnboardingUpgradeShell(
                remember { {} },
                midaVexLambda,
                Modifier.fillMaxSize()
            )
        }
    }
}
