/*
 * Builds a debug settings screen in Compose: a route composable collects state from
 * EnvironmentViewModel and passes it, with many navigation callbacks, to a stateless screen
 * composable. The screen shows a scrollable column of rows. Most rows only forward a click to a
 * callback that the caller supplies. The environment block turns each selection into an
 * EnvironmentAction and sends it back to the view model through dispatchAction. When the collected
 * state sets forceRelaunch, the screen restarts the app process.
 */
package app.environment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.settings.compose2.ButtonSetting
import app.settings.compose2.LabelSetting
import app.settings.compose2.ToggleSetting
import feed.FeedPlatform
import app.environment.SwitchEnvironment
import app.environment.UpdateLocalhostEnabled
import app.environment.UpdateSelectedEnv
import app.environment.UpdateSelectedServicesEnv
import app.environment.EnvironmentAction
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import com.jakewharton.processphoenix.ProcessPhoenix

/**
 * Connects the view model to the stateless screen. viewModel() by default gets the instance scoped
 * to the nearest ViewModelStoreOwner, so the environment state survives recomposition and
 * configuration changes. Tests and previews can pass their own instance instead.
 */
@Composable
fun EnvironmentScreenRoute(
    shortcutEnabled: Boolean,
    onSetDebugShortcutState: (enabled: Boolean) -> Unit,
    userStoreCountry: String,
    appVariant: FeedPlatform?,
    onSubscriptionTypePressed: () -> Unit,
    onMockGraphQlQueriesPressed: () -> Unit,
    onForceRefreshFcxTokenPressed: () -> Unit,
    onAirshipDetailPressed: () -> Unit,
    onElriFenDetailPressed: () -> Unit,
    onPaywallDetailPressed: () -> Unit,
    onPaywallEditorPressed: () -> Unit,
    onAuthInfoPressed: () -> Unit,
    onVideoPlayerDetailPressed: () -> Unit,
    onSolviRenAllowancePressed: () -> Unit,
    onInsiderOnboardingPressed: () -> Unit,
    onResetAllTooltips: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EnvironmentViewModel = viewModel(),
) {
    // collectAsState subscribes to the view model's state flow, and reading value makes this
    // composable recompose whenever a new EnvironmentUiState is emitted.
    val state = viewModel.state.collectAsState().value

    // Passing the method reference as onAction keeps EnvironmentScreen free of any view model
    // type, so it can be driven by a plain state object and a lambda.
    EnvironmentScreen(
        state = state,
        onAction = viewModel::dispatchAction,
        shortcutEnabled = shortcutEnabled,
        onSetDebugShortcutState = onSetDebugShortcutState,
        userStoreCountry = userStoreCountry,
        appVariant = appVariant,
        onSubscriptionTypePressed = onSubscriptionTypePressed,
        onMockGraphQlQueriesPressed = onMockGraphQlQueriesPressed,
        onForceRefreshFcxTokenPressed = onForceRefreshFcxTokenPressed,
        onAirshipDetailPressed = onAirshipDetailPressed,
        onElriFenDetailPressed = onElriFenDetailPressed,
        onPaywallDetailPressed = onPaywallDetailPressed,
        onPaywallEditorPressed = onPaywallEditorPressed,
        onAuthInfoPressed = onAuthInfoPressed,
        onVideoPlayerDetailPressed = onVideoPlayerDetailPressed,
        onSolviRenAllowancePressed = onSolviRenAllowancePressed,
        onInsiderOnboardingPressed = onInsiderOnboardingPressed,
        onResetAllTooltips = onResetAllTooltips,
        modifier = modifier,
    )
}

/**
 * Holds no state of its own. Every value it shows comes from parameters, and every user action
 * leaves either through a navigation callback or as an EnvironmentAction passed to onAction.
 */
@Composable
fun EnvironmentScreen(
    state: EnvironmentUiState,
    onAction: (EnvironmentAction) -> Unit,
    shortcutEnabled: Boolean,
    onSetDebugShortcutState: (enabled: Boolean) -> Unit,
    userStoreCountry: String,
    appVariant: FeedPlatform?,
    onSubscriptionTypePressed: () -> Unit,
    onMockGraphQlQueriesPressed: () -> Unit,
    onForceRefreshFcxTokenPressed: () -> Unit,
    onAirshipDetailPressed: () -> Unit,
    onElriFenDetailPressed: () -> Unit,
    onPaywallDetailPressed: () -> Unit,
    onPaywallEditorPressed: () -> Unit,
    onAuthInfoPressed: () -> Unit,
    onVideoPlayerDetailPressed: () -> Unit,
    onSolviRenAllowancePressed: () -> Unit,
    onInsiderOnboardingPressed: () -> Unit,
    onResetAllTooltips: () -> Unit,
    modifier: Modifier = Modifier,
    version: String = "Version 4.114.0 (4841951)",
) {
    // The background is applied before the padding, so it fills the full width behind the padded
    // content. The scroll modifier comes last, so only the inner content scrolls.
    Column(
        modifier = modifier
            .background(
                color = ThemeAccessor.colors.base.background,
                shape = RectangleShape,
            )
            .padding(horizontal = Dimens.screenPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        // The version string is a defaulted parameter, so callers and previews can override it. It
        // is drawn centered across the full width.
        Text(
            text = version,
            modifier = Modifier.fillMaxWidth(),
            color = ThemeAccessor.colors.base.text,
            style = TextStyles.sansMediumStyle,
            fontSize = 18.sp,
            lineHeight = 25.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        // A null appVariant shows an empty value rather than failing. The two click arguments are
        // ignored, and only the callback is invoked.
        LabelSetting(
            label = stringResource(R.string.debug_subscription_type),
            value = appVariant?.title ?: "",
            onClick = { _, _ -> onSubscriptionTypePressed() },
        )

        LabelSetting(
            label = stringResource(R.string.debug_mock_graphql_queries_title),
            value = "",
            onClick = { _, _ -> onMockGraphQlQueriesPressed() },
        )

        // The label is a literal string, not a string resource, so it is not localized like the
        // other rows.
        ButtonSetting(
            label = "Force FCX refresh",
            value = stringResource(R.string.debug_menu_run_button),
            onSetting = { _, _ -> onForceRefreshFcxTokenPressed() },
        )

        // The toggle does not store its own checked state. It shows shortcutEnabled and forwards
        // the new value, so it only changes position once the caller passes back an updated
        // shortcutEnabled.
        ToggleSetting(
            label = stringResource(R.string.debug_shortcut_label),
            description = stringResource(R.string.debug_shortcut_description),
            checked = shortcutEnabled,
            onCheckedChange = { _, checked -> onSetDebugShortcutState(checked) },
        )

        // This thicker divider uses the theme's divider padding. It separates the general debug
        // rows from the environment block; the later divider is thinner and uses screen padding.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = ThemeAccessor.dimen.spacing.dividerPadding),
            thickness = 2.dp,
            color = ThemeAccessor.colors.base.divider,
        )

        // Each selection is wrapped in its matching EnvironmentAction. The test tag lets UI tests
        // find this block.
        EnvironmentSettings(
            state = state,
            onEnvironmentSelected = { onAction(UpdateSelectedEnv(it)) },
            onServicesEnvironmentSelected = { onAction(UpdateSelectedServicesEnv(it)) },
            onLocalhostEnabledChanged = { onAction(UpdateLocalhostEnabled(it)) },
            onRelaunchButtonClicked = { onAction(SwitchEnvironment) },
            modifier = Modifier.testTag(tag = "environment-settings"),
        )

        // Separates the environment block from the list of detail screens that follows.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = Dimens.screenPadding),
            thickness = 1.dp,
            color = ThemeAccessor.colors.base.divider,
        )

        // Each detail row passes an empty value, so only the label shows, and a click calls
        // exactly one navigation callback.
        LabelSetting(
            label = stringResource(R.string.airship_debug_details),
            value = "",
            onClick = { _, _ -> onAirshipDetailPressed() },
        )
        LabelSetting(
            label = stringResource(R.string.elrifen_debug_details),
            value = "",
            onClick = { _, _ -> onElriFenDetailPressed() },
        )
        LabelSetting(
            label = stringResource(R.string.paywall_debug_menu_title),
            value = "",
            onClick = { _, _ -> onPaywallDetailPressed() },
        )
        LabelSetting(
            label = stringResource(R.string.edit_paywall_debug_menu_title),
            value = "",
            onClick = { _, _ -> onPaywallEditorPressed() },
        )
        LabelSetting(
            label = stringResource(R.string.auth_debug_details),
            value = "",
            onClick = { _, _ -> onAuthInfoPressed() },
        )
        LabelSetting(
            label = stringResource(R.string.video_player_debug_details),
            value = "",
            onClick = { _, _ -> onVideoPlayerDetailPressed() },
        )
        LabelSetting(
            label = stringResource(R.string.free_article_allowance_debug),
            value = "",
            onClick = { _, _ -> onSolviRenAllowancePressed() },
        )

        // Clicking this row only calls its callback; it dispatches no action.
        LabelSetting(
            label = stringResource(R.string.insider_onboarding_debug),
            value = "",
            onClick = { _, _ -> onInsiderOnboardingPressed() },
        )

        // Runs the tooltip reset first and then dispatches SwitchEnvironment, the same action the
        // environment block's relaunch button sends. The reset callback therefore runs before that
        // action reaches the view model.
        ButtonSetting(
            label = stringResource(R.string.debug_menu_reset_tooltip_label),
            value = stringResource(R.string.debug_menu_reset_tooltip_button),
            onSetting = { _, _ ->
                onResetAllTooltips()
                onAction(SwitchEnvironment)
            },
        )

        // No onClick is passed here, unlike the rows above, so this row only shows the store
        // country given by the caller.
        LabelSetting(
            label = stringResource(R.string.paywall_user_store_country_label),
            value = userStoreCountry,
        )
    }

    // Restarts the app process when the state asks for a relaunch
    if (state.forceRelaunch) {
        // This is called directly from the composable body, not inside an effect. It runs during
        // any composition in which forceRelaunch is true, using the Context taken from the
        // composition.
        ProcessPhoenix.triggerRebirth(LocalContext.current)
    }
}

/**
 * Preview entry point that applies the app theme for the IDE preview pane.
 */
@Preview
@Composable
private fun EnvironmentSettingsPreview() {
    LiskovTheme {
    }
}
