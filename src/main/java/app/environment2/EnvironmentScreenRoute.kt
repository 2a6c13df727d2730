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
import account.model.AppVariant
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import com.jakewharton.processphoenix.ProcessPhoenix

/**
 * This route owns the ViewModel and collects its state. EnvironmentScreen below takes state and
 * onAction directly, so it can be shown with any EnvironmentUiState without a ViewModel.
 */
@Composable
fun EnvironmentScreenRoute(
    shortcutEnabled: Boolean,
    onSetDebugShortcutState: (enabled: Boolean) -> Unit,
    userStoreCountry: String,
    appVariant: AppVariant?,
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
    // Reading .value here means this route recomposes on every state emission and hands
    // EnvironmentScreen a plain snapshot.
    val state = viewModel.state.collectAsState().value

    EnvironmentScreen(
        state = state,
        onAction = viewModel::emitAction,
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
 * Stateless screen. Environment changes go out as EnvironmentAction through onAction, and every
 * other row calls its own callback. version is fixed text unless the caller passes its own.
 */
@Composable
fun EnvironmentScreen(
    state: EnvironmentUiState,
    onAction: (EnvironmentAction) -> Unit,
    shortcutEnabled: Boolean,
    onSetDebugShortcutState: (enabled: Boolean) -> Unit,
    userStoreCountry: String,
    appVariant: AppVariant?,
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
    // Background comes before padding so the colour also fills the horizontal inset. Padding comes
    // before verticalScroll so the inset stays fixed while the content scrolls inside it.
    Column(
        modifier = modifier
            .background(
                color = ThemeAccessor.colors.base.background,
                shape = RectangleShape,
            )
            .padding(horizontal = Dimens.screenPadding)
            .verticalScroll(rememberScrollState()),
    ) {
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

        // With no app variant the row shows an empty value rather than failing.
        LabelSetting(
            title = stringResource(R.string.debug_subscription_type),
            value = appVariant?.label ?: "",
            onClick = onSubscriptionTypePressed,
        )

        // An empty value makes the row show only its title, as a link to a detail screen.
        LabelSetting(
            title = stringResource(R.string.debug_mock_graphql_queries_title),
            value = "",
            onClick = onMockGraphQlQueriesPressed,
        )

        ButtonSetting(
            title = "Force FCX refresh",
            value = stringResource(R.string.debug_menu_run_button),
            onClick = onForceRefreshFcxTokenPressed,
        )

        // The toggle shows the shortcutEnabled passed in and only reports changes through
        // onSetDebugShortcutState. It updates only when the caller passes the new value back.
        ToggleSetting(
            title = stringResource(R.string.debug_shortcut_label),
            description = stringResource(R.string.debug_shortcut_description),
            toggleState = shortcutEnabled,
            onToggle = onSetDebugShortcutState,
        )

        HorizontalDivider(
            modifier = Modifier.padding(vertical = ThemeAccessor.dimen.spacing.dividerPadding),
            thickness = 2.dp,
            color = ThemeAccessor.colors.base.divider,
        )

        // Each selection is wrapped in its matching EnvironmentAction. The override host callback
        // sends UpdateOverrideHost and drops the value it receives. The test tag lets UI tests
        // find this block.
        EnvironmentSettings(
            state = state,
            onVersionSelected = { onAction(EnvironmentAction.SelectVersion(it)) },
            onInfraSelected = { onAction(EnvironmentAction.SelectInfra(it)) },
            onRegionSelected = { onAction(EnvironmentAction.SelectRegion(it)) },
            onOverrideHostChanged = { onAction(EnvironmentAction.UpdateOverrideHost) },
            modifier = Modifier.testTag(tag = "environment-settings"),
        )

        HorizontalDivider(
            modifier = Modifier.padding(vertical = Dimens.screenPadding),
            thickness = 1.dp,
            color = ThemeAccessor.colors.base.divider,
        )

        LabelSetting(
            title = stringResource(R.string.airship_debug_details),
            value = "",
            onClick = onAirshipDetailPressed,
        )
        LabelSetting(
            title = stringResource(R.string.elrifen_debug_details),
            value = "",
            onClick = onElriFenDetailPressed,
        )
        LabelSetting(
            title = stringResource(R.string.paywall_debug_menu_title),
            value = "",
            onClick = onPaywallDetailPressed,
        )
        LabelSetting(
            title = stringResource(R.string.edit_paywall_debug_menu_title),
            value = "",
            onClick = onPaywallEditorPressed,
        )
        LabelSetting(
            title = stringResource(R.string.auth_debug_details),
            value = "",
            onClick = onAuthInfoPressed,
        )
        LabelSetting(
            title = stringResource(R.string.video_player_debug_details),
            value = "",
            onClick = onVideoPlayerDetailPressed,
        )
        LabelSetting(
            title = stringResource(R.string.free_article_allowance_debug),
            value = "",
            onClick = onSolviRenAllowancePressed,
        )

        LabelSetting(
            title = stringResource(R.string.insider_onboarding_debug),
            value = "",
            onClick = onInsiderOnboardingPressed,
        )

        // The tooltip reset callback runs before the relaunch action is emitted, so the reset is
        // requested before the app restarts.
        ButtonSetting(
            title = stringResource(R.string.debug_menu_reset_tooltip_label),
            value = stringResource(R.string.debug_menu_reset_tooltip_button),
            onClick = {
                onResetAllTooltips()
                onAction(EnvironmentAction.RelaunchApp)
            },
        )

        // This row has no onClick, so it is read-only.
        LabelSetting(
            title = stringResource(R.string.paywall_user_store_country_label),
            value = userStoreCountry,
        )
    }

    // Restarts the app process when the state asks for a relaunch
    if (state.forceRelaunch) {
        ProcessPhoenix.a(LocalContext.current)
    }
}

@Preview
@Composable
private fun EnvironmentSettingsPreview() {
    LiskovTheme {
    }
}
