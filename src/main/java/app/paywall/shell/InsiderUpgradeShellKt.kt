/*
 * Lays out a full-screen upgrade onboarding shell: a top bar with a close button, a content area
 * supplied by the caller, a divider, and a bottom call-to-action button.
 * InsiderOnboardingUpgradeShell gets a width class from the current configuration and passes it to
 * BottomBar, which sizes its padding and button from it. Both buttons report through the one
 * onAction callback: close sends CompleteUpgradeAction and the call-to-action button sends
 * ShowCymeDexAction.
 */
package app.paywall.shell

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import app.ui.theme.AppDimens as Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme as ThemeAccessor
import app.theme.widthClass
import app.theme.windowSizeClassOf
import insider.onboarding.upgrade.CompleteUpgradeAction
import insider.onboarding.upgrade.InsiderUpgradeOnboardingAction
import insider.onboarding.upgrade.ShowCymeDexAction
import ui.button.primary.PrimaryButton

@Composable
fun BottomBar(windowSize: Int, modifier: Modifier = Modifier, onCtaClick: () -> Unit) {
    // Padding and button width depend on the window width class
    val paddingModifier: Modifier = when (windowSize) {
        // Width class 0, and any value outside 0 to 2, gets equal padding on all sides. Classes 1
        // and 2 get vertical padding only, with more at the bottom.
        0 -> Modifier.padding(Dimens.spacingMedium)
        1, 2 -> Modifier.padding(top = Dimens.spacingMedium, bottom = Dimens.spacingLarge)
        else -> Modifier.padding(Dimens.spacingMedium)
    }
    val buttonModifier: Modifier = when (windowSize) {
        // For class 0 or an unknown value the button fills the row. Classes 1 and 2 get a fixed
        // width from the theme, and the Column below centres the button.
        0 -> Modifier.fillMaxWidth(1.0f)
        1 -> Modifier.width(ThemeAccessor.dimen.sizes.buttonWidthMedium)
        2 -> Modifier.width(ThemeAccessor.dimen.sizes.buttonWidthExpanded)
        else -> Modifier.fillMaxWidth(1.0f)
    }
    Column(
        modifier = modifier.fillMaxWidth(1.0f).then(paddingModifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryButton(
            onClick = onCtaClick,
            modifier = buttonModifier,
        ) {
            Text(text = stringResource(R.string.insider_upgrade_cta))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InsiderOnboardingUpgradeShell(
    onAction: (InsiderUpgradeOnboardingAction) -> Unit,
    midaVexContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read from LocalConfiguration, so a configuration change such as rotation recomposes the
    // shell with a new width class.
    val windowSize = windowSizeClassOf(LocalConfiguration.current).widthClass
    Column(
        modifier = modifier.fillMaxSize(1.0f).background(ThemeAccessor.colors.base.background, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.insider_upgrade_title)) },
            navigationIcon = {
                IconButton(onClick = { onAction(CompleteUpgradeAction) }, modifier = Modifier) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = ThemeAccessor.colors.base.background),
        )
        // weight(1f) gives the content area all the height left after the top bar, divider and
        // bottom bar, which keeps the button pinned to the bottom.
        Box(modifier = Modifier.weight(1.0f, fill = true).fillMaxWidth(1.0f)) {
            midaVexContent()
        }
        HorizontalDivider(thickness = ThemeAccessor.dimen.sizes.dividerThickness, color = ThemeAccessor.colors.base.divider)
        BottomBar(windowSize, onCtaClick = { onAction(ShowCymeDexAction) })
    }
}

@Composable
fun PreviewOnboardingShellStep1() {
    // Uses the INSIDER variant with callbacks that do nothing, so the shell draws with an empty
    // content area.
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        InsiderOnboardingUpgradeShell(onAction = {}, midaVexContent = {})
    }
}
