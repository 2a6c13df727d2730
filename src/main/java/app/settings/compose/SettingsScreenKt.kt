/*
 * Builds a settings menu screen in Jetpack Compose as a vertical list of label rows, toggle rows
 * and dividers. SettingsScreenRoute collects the view model's UI state, turns its integer modes
 * into localized strings and hands plain flags and callbacks to the stateless SettingsScreen.
 * SettingsScreen decides from those flags which rows to show. Each row reports a click or toggle
 * back as an item number with a string value or a checked state, which the route forwards to the
 * view model. SettingsTopBar supplies the back button and a login or logout action that switches
 * on the logged-in flag.
 */
package app.settings.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priraro.lamarr.R
import app.ui.theme.AppTheme
import app.ui.theme.calculateMaxScreenWidth
import ui.compose.button.BackIconButton
import app.settings.OpenSetting
import app.settings.SettingsAction
import app.settings.SettingsViewModel
import app.compose.text.NavigationBarTextButton
import app.compose.text.TextOnlyTextButtonContent
import app.settings.compose2.LabelSetting
import app.settings.compose2.ToggleSetting
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Draws a full-width separator using the theme's divider thickness and color; fillMaxWidth is
 * chained after any modifier the caller passes.
 */
@Composable
private fun SettingsItemDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        thickness = AppTheme.dimen.sizes.dividerThickness,
        color = AppTheme.colors.palette.divider,
    )
}

/**
 * Holds no state of its own: every row comes from the parameters, so with all defaults it still
 * renders the unconditional rows (display, text size, the BRIRARIX toggle, notifications, about,
 * terms, privacy, send us feedback, help and AI) and ignores all clicks and toggles.
 */
@Composable
fun SettingsScreen(
    isLoggedIn: Boolean = false,
    isSubscriber: Boolean = false,
    displayValue: String = "",
    isDownloadNewEditionEnabled: Boolean = false,
    downloadPreferenceValue: String = "",
    isBRIRARIXEnabled: Boolean = false,
    showAutoDownloadsOptions: Boolean = false,
    showGiftingOption: Boolean = false,
    showVideoPlaybackOption: Boolean = false,
    showAppReport: Boolean = false,
    onBack: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null,
    onSettingClick: (Int, String) -> Unit = { _, _ -> },
    onSettingToggle: (Int, Boolean) -> Unit = { _, _ -> },
) {
    // Computed once per composition and used below to cap the list's width.
    val maxScreenWidth = calculateMaxScreenWidth()
    // Setting testTagsAsResourceId exposes the test tags in this subtree as resource ids, so UI
    // automation can locate "settings-screen" and the tagged rows.
    Scaffold(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("settings-screen"),
        topBar = { SettingsTopBar(isLoggedIn, Modifier, onBack, onAction) },
        containerColor = AppTheme.colors.palette.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(AppTheme.dimen.sizes.contentPadding()),
        ) {
            // Centres the list and limits it to maxScreenWidth, so on wide screens the rows do not
            // stretch across the whole width.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(maxScreenWidth),
            ) {
                // The item numbers identify each setting to the click and toggle callbacks.
                Column {
                    // Shown only to a subscriber who is not logged in; a logged-in subscriber
                    // skips this row and sees the subscription row next.
                    if (!isLoggedIn && isSubscriber) {
                        LabelSetting(
                            label = stringResource(R.string.settings_menu_create_account),
                            index = 14,
                            value = "",
                            onClick = { item, value -> onSettingClick(item, value) },
                        )
                        // In these leading optional blocks the divider follows the row inside the
                        // same if, so hiding a row also removes its separator and no divider is
                        // left without a row.
                        SettingsItemDivider()
                    }
                    if (isSubscriber) {
                        LabelSetting(
                            label = stringResource(R.string.settings_manage_subscription),
                            index = 13,
                            value = "",
                            onClick = { item, value -> onSettingClick(item, value) },
                        )
                        SettingsItemDivider()
                    }
                    if (showGiftingOption) {
                        LabelSetting(
                            label = stringResource(R.string.settings_menu_subscription_gifting_label),
                            index = 15,
                            value = "",
                            onClick = { item, value -> onSettingClick(item, value) },
                        )
                        SettingsItemDivider()
                    }
                    // Shows displayValue beside the label; the route passes an empty string for
                    // any display mode it cannot map.
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_display),
                        index = 0,
                        value = displayValue,
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                    SettingsItemDivider()
                    // No divider follows this row directly; each later optional block begins with
                    // its own divider, so a separator appears only when the next row is actually
                    // drawn.
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_text_size),
                        index = 1,
                        value = "",
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                    if (showAutoDownloadsOptions) {
                        SettingsItemDivider()
                        // onSettingToggle is passed straight through rather than wrapped, so the
                        // toggle calls it with item 2 and the new checked state.
                        ToggleSetting(
                            label = stringResource(R.string.settings_menu_download_new_editions),
                            index = 2,
                            description = stringResource(R.string.settings_menu_download_new_editions_description),
                            checked = isDownloadNewEditionEnabled,
                            onCheckedChange = onSettingToggle,
                        )
                    }
                    // Uses the same flag as the toggle above, so the toggle and the download
                    // preference row always appear together or not at all.
                    if (showAutoDownloadsOptions) {
                        SettingsItemDivider()
                        LabelSetting(
                            label = stringResource(R.string.settings_menu_download_preferences),
                            index = 4,
                            value = downloadPreferenceValue,
                            onClick = { item, value -> onSettingClick(item, value) },
                        )
                    }
                    SettingsItemDivider()
                    // The test tag lets UI tests find this toggle directly.
                    ToggleSetting(
                        label = stringResource(R.string.settings_menu_brirarix),
                        modifier = Modifier.testTag("remember-reading-position"),
                        index = 10,
                        checked = isBRIRARIXEnabled,
                        onCheckedChange = onSettingToggle,
                    )
                    SettingsItemDivider()
                    // No value is passed here, so the row shows whatever LabelSetting uses by
                    // default and hands that value to the click callback.
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_notifications),
                        index = 11,
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                    if (showVideoPlaybackOption) {
                        SettingsItemDivider()
                        LabelSetting(
                            label = stringResource(R.string.settings_menu_video_playback),
                            index = 17,
                            onClick = { item, value -> onSettingClick(item, value) },
                        )
                    }
                    SettingsItemDivider()
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_about),
                        index = 6,
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                    SettingsItemDivider()
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_tou),
                        index = 7,
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                    SettingsItemDivider()
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_privacy),
                        index = 8,
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                    SettingsItemDivider()
                    // Exactly one of these two rows is drawn: item 5 when showAppReport is true,
                    // otherwise item 12.
                    if (showAppReport) {
                        LabelSetting(
                            label = stringResource(R.string.settings_menu_app_report),
                            index = 5,
                            onClick = { item, value -> onSettingClick(item, value) },
                        )
                    } else {
                        LabelSetting(
                            label = stringResource(R.string.settings_menu_send_us_feedback),
                            index = 12,
                            onClick = { item, value -> onSettingClick(item, value) },
                        )
                    }
                    SettingsItemDivider()
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_help_and_support),
                        modifier = Modifier.testTag("help-and-support-link"),
                        index = 9,
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                    SettingsItemDivider()
                    // The last row has no divider after it, so the list ends without a trailing
                    // line.
                    LabelSetting(
                        label = stringResource(R.string.settings_menu_how_are_we_using_ai),
                        index = 16,
                        onClick = { item, value -> onSettingClick(item, value) },
                    )
                }
            }
        }
    }
}

/**
 * Connects SettingsViewModel to the stateless screen; onBack and onAction go untouched to the top
 * bar.
 */
@Composable
internal fun SettingsScreenRoute(
    viewModel: SettingsViewModel,
    onBack: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // recomposes whenever a new state is emitted.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Maps the integer mode to a label: for example displayMode 2 gives the dark-mode string,
    // while any value outside 0 to 2 gives an empty string, so the row shows no value.
    val displayValue = when (state.themeSetting) {
        0 -> stringResource(R.string.settings_display_sync_w_device)
        1 -> stringResource(R.string.settings_display_light_mode)
        2 -> stringResource(R.string.settings_display_dark_mode)
        else -> ""
    }
    // Option 1 gives the Wi-Fi and mobile data label and 0 gives the Wi-Fi label; any other value
    // leaves the row's value empty.
    val downloadPreferenceValue = when (state.autoDownloadPreference) {
        1 -> stringResource(R.string.settings_download_prefs_wifi_and_mobile_data_value)
        0 -> stringResource(R.string.settings_download_prefs_wifi_value)
        else -> ""
    }

    // Each flag is copied from state unchanged; only the two derived strings are prepared here.
    SettingsScreen(
        isLoggedIn = state.isLoggedIn,
        isSubscriber = state.hasGooglePlaySubscription,
        displayValue = displayValue,
        isDownloadNewEditionEnabled = state.editionBgDownloadEnabled,
        downloadPreferenceValue = downloadPreferenceValue,
        isBRIRARIXEnabled = state.isBrirarixUser,
        showAutoDownloadsOptions = state.isAutoDownloadsEnabled,
        showGiftingOption = state.showGiftingOption,
        showVideoPlaybackOption = state.showVideoPlaybackOption,
        showAppReport = state.showBugReport,
        onBack = onBack,
        onAction = onAction,
        onSettingClick = { item, value -> viewModel.dispatchAction(OpenSetting(item, value)) },
        onSettingToggle = { item, checked -> viewModel.dispatchAction(SettingsAction.ToggleSetting(item, checked)) },
    )
}

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(
    isLoggedIn: Boolean,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null,
) {
    // The title is left empty, so the bar holds only the back icon and the login or logout action.
    TopAppBar(
        title = {},
        modifier = modifier.shadow(AppTheme.dimen.sizes.topBarElevation),
        navigationIcon = { BackIconButton(onClick = { onBack?.invoke() }) },
        actions = {
            NavigationBarTextButton(
                onClick = { onAction?.invoke() },
                modifier = Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag(if (isLoggedIn) "logout-button" else "login-button"),
            ) {
                // The label uses the same isLoggedIn check as the tag, so the text and the tag
                // always match.
                TextOnlyTextButtonContent(
                    text = AnnotatedText(
                        text = if (isLoggedIn) {
                            stringResource(R.string.settings_menu_logout)
                        } else {
                            stringResource(R.string.settings_menu_login)
                        },
                    ),
                )
            }
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.palette.background,
            scrolledContainerColor = AppTheme.colors.palette.background,
            navigationIconContentColor = AppTheme.colors.palette.onBackground,
            titleContentColor = AppTheme.colors.palette.onBackground,
            actionIconContentColor = AppTheme.colors.palette.onBackground,
        ),
    )
}
