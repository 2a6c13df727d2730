/*
 * Builds a debug settings screen in Compose and binds it to its view model. EnvironmentScreenRoute
 * collects the view model's state and passes it down, together with emitAction as the single
 * action sink. EnvironmentScreen itself holds no state: every navigation or debug callback is
 * hoisted to the caller, and only environment settings, tooltip reset and relaunch go through
 * onAction. A relaunch happens when the collected state reports forceRelaunch, at which point the
 * whole process is restarted.
 */
package app.environment

import feed.FeedPlatform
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import com.jakewharton.processphoenix.ProcessPhoenix

/**
 * Stateless layout for the debug menu: it renders what it is given and reports presses through the
 * callbacks, so it can be previewed and tested without a view model. environmentVersion defaults
 * to a fixed string, and callers that want the real build version must pass it explicitly.
 */
@Composable
internal fun EnvironmentScreen(
    state: EnvironmentUiState,
    onAction: (EnvironmentAction) -> Unit,
    debugShortcutEnabled: Boolean,
    onSetDebugShortcutState: (Boolean) -> Unit,
    userStoreCountry: String,
    feedPlatform: FeedPlatform?,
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
    environmentVersion: String = "Version 4.116.0 (4854321)",
) {
    // Modifier order matters here: background is drawn before padding, so the colour fills the
    // padded edges, and verticalScroll comes last, so content scrolls inside the horizontal
    // padding.
    Column(
        modifier
            .background(color = AppTheme.colors.palette.background, shape = RectangleShape)
            .padding(horizontal = AppTheme.dimen.layout.spacing.contentPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            environmentVersion,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.palette.primaryText,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            lineHeight = 25.sp,
            style = AppTheme.typography.sansMediumText,
        )

        Spacer(modifier = Modifier.height(AppDimens.itemSpacing))

        // A null feedPlatform shows an empty label rather than failing, so the row stays visible
        // before the platform is known.
        LabelSetting(
            stringResource(R.string.debug_subscription_type),
            displayLabel = feedPlatform?.displayName ?: "",
            onClick = onSubscriptionTypePressed,
        )

        LabelSetting(
            stringResource(R.string.debug_mock_graphql_queries_title),
            displayLabel = "",
            onClick = onMockGraphQlQueriesPressed,
        )

        ButtonSetting(
            "Force FCX refresh",
            buttonText = stringResource(R.string.debug_menu_run_button),
            onClick = onForceRefreshFcxTokenPressed,
        )

        // The toggle only mirrors debugShortcutEnabled; the change is reported upward and the
        // switch moves only once the caller passes the new value back in.
        ToggleSetting(
            label = stringResource(R.string.debug_shortcut_label),
            description = stringResource(R.string.debug_shortcut_description),
            checked = debugShortcutEnabled,
            onCheckedChange = onSetDebugShortcutState
        )

        HorizontalDivider(
            Modifier.padding(vertical = AppTheme.dimen.layout.dividerPadding),
            thickness = 2.dp,
            color = AppTheme.colors.palette.divider
        )

        // Feed mode and night mode changes are forwarded to onAction unchanged. The badge type
        // callback ignores its argument and always sends ChangeBadgeType, so the view model
        // decides what the next badge type is.
        EnvironmentSettings(
            uiState = state,
            onLeadStoryFeedModeChange = { onAction(it) },
            onNonLeadStoryFeedModeChange = { onAction(it) },
            onNightModeChange = { onAction(it) },
            onBadgeTypeChange = { onAction(EnvironmentAction.ChangeBadgeType) },
            Modifier.testTag("environment-settings")
        )

        HorizontalDivider(
            Modifier.padding(vertical = AppTheme.dimen.layout.spacing.contentPadding),
            color = AppTheme.colors.palette.divider
        )

        // The rows from here down carry empty labels and act only as entries that hand navigation
        // to the caller.
        LabelSetting(
            stringResource(R.string.airship_debug_details),
            displayLabel = "",
            onClick = onAirshipDetailPressed,
        )

        LabelSetting(
            stringResource(R.string.elrifen_debug_details),
            displayLabel = "",
            onClick = onElriFenDetailPressed,
        )

        LabelSetting(
            stringResource(R.string.paywall_debug_menu_title),
            displayLabel = "",
            onClick = onPaywallDetailPressed,
        )

        LabelSetting(
            stringResource(R.string.edit_paywall_debug_menu_title),
            displayLabel = "",
            onClick = onPaywallEditorPressed,
        )

        LabelSetting(
            stringResource(R.string.auth_debug_details),
            displayLabel = "",
            onClick = onAuthInfoPressed,
        )

        LabelSetting(
            stringResource(R.string.video_player_debug_details),
            displayLabel = "",
            onClick = onVideoPlayerDetailPressed,
        )

        LabelSetting(
            stringResource(R.string.free_article_allowance_debug),
            displayLabel = "",
            onClick = onSolviRenAllowancePressed,
        )

        LabelSetting(
            stringResource(R.string.insider_onboarding_debug),
            displayLabel = "",
            onClick = onInsiderOnboardingPressed,
        )

        // Order matters: tooltips are reset through the caller first, and only then is Relaunch
        // emitted. The restart itself happens further down, once state.forceRelaunch becomes true.
        ButtonSetting(
            stringResource(id = R.string.debug_menu_reset_tooltip_label),
            buttonText = stringResource(id = R.string.debug_menu_reset_tooltip_button),
            onClick = {
                onResetAllTooltips()
                onAction(EnvironmentAction.Relaunch)
            },
        )

        // No onClick is given, so this row only displays the store country supplied by the caller.
        LabelSetting(
            stringResource(id = R.string.paywall_user_store_country_label),
            displayLabel = userStoreCountry,
        )

        // The check runs during composition, so ProcessPhoenix restarts the app on any
        // recomposition that sees forceRelaunch true. The current process is ended, and anything
        // not yet persisted is lost.
        if (state.forceRelaunch) {
            //relaunching the app
            ProcessPhoenix.triggerRebirth(LocalContext.current)
        }
    }
}

/**
 * Entry point used by navigation: it supplies state and actions from EnvironmentViewModel and
 * passes every other argument straight through to EnvironmentScreen. The default viewModel() is
 * scoped to the nearest ViewModelStoreOwner, so the same instance and state survive recomposition
 * and configuration changes.
 */
@Composable
internal fun EnvironmentScreenRoute(
    debugShortcutEnabled: Boolean,
    onSetDebugShortcutState: (Boolean) -> Unit,
    userStoreCountry: String,
    feedPlatform: FeedPlatform?,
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
    // collectAsState without an initial value requires state to be a StateFlow. Each new emission
    // recomposes the screen, which is how forceRelaunch reaches the check in EnvironmentScreen.
    val state by viewModel.state.collectAsState()

    // The return only yields Unit; environmentVersion is not passed, so the route always shows the
    // default version text.
    return EnvironmentScreen(
        state = state,
        onAction = viewModel::emitAction,
        debugShortcutEnabled = debugShortcutEnabled,
        onSetDebugShortcutState = onSetDebugShortcutState,
        userStoreCountry = userStoreCountry,
        feedPlatform = feedPlatform,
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
        modifier = modifier
    )
}

/**
 * Design-time preview with no-op callbacks and a null feedPlatform, which exercises the empty
 * subscription label path.
 */
@Composable
@LiskovPreview
private fun EnvironmentSettingsPreview() {
    // LiskovTheme supplies the AppTheme colours, dimensions and typography that EnvironmentScreen
    // reads, so the preview must be wrapped in it.
    LiskovTheme {
        EnvironmentScreen(
            state = EnvironmentUiState(
                leadStoryFeedMode = EnvironmentUiState.LeadStoryFeedMode.Real,
                nonLeadStoryFeedMode = EnvironmentUiState.NonLeadStoryFeedMode.Real,
                activeNightMode = true,
            ),
            onAction = {},
            debugShortcutEnabled = true,
            onSetDebugShortcutState = {},
            userStoreCountry = "Test Country",
            feedPlatform = null,
            onSubscriptionTypePressed = {},
            onMockGraphQlQueriesPressed = {},
            onForceRefreshFcxTokenPressed = {},
            onAirshipDetailPressed = {},
            onElriFenDetailPressed = {},
            onPaywallDetailPressed = {},
            onPaywallEditorPressed = {},
            onAuthInfoPressed = {},
            onVideoPlayerDetailPressed = {},
            onSolviRenAllowancePressed = {},
            onInsiderOnboardingPressed = {},
            onResetAllTooltips = {},
            modifier = Modifier
        )
    }
}
