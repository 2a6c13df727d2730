/*
 * Shows a settings page where the user picks one of two download network options, each identified
 * by an integer kind. The route composable collects the view model's state and passes its kind to
 * a stateless screen. The screen only renders the kind it is given and reports taps through a
 * callback. A tap is wrapped in a DownloadPreferenceAction and handed to the view model, and the
 * selected row changes only when the collected state later carries the new kind. The preview
 * renders the screen with kind 0 and no-op callbacks.
 */
package app.browse

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priraro.lamarr.R
import ui.compose.button.BackIconButton
import listitem.previews.RadioButtonListItem
import model.DownloadNetworkOption
import app.ui.text2.LiskovText
import app.ui.text.type.BodyTextType
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.theme.calculateMaxScreenWidth

@Composable
fun DownloadPreferencesSettingRoute(
    viewModel: DownloadPreferencesViewModel,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection follows the lifecycle, so the screen picks up changes when it becomes active
    // again instead of recomposing while it is in the background.
    val downloadPreferenceState by viewModel.state.collectAsStateWithLifecycle()
    DownloadPreferencesSettingScreen(
        kind = downloadPreferenceState.kind,
        onNavBackClicked = onNavBackClicked,
        onSettingChanged = { viewModel.handleAction(DownloadPreferenceAction(it)) },
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadPreferencesSettingScreen(
    kind: Int,
    onNavBackClicked: () -> Unit,
    onSettingChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val maxWidth = calculateMaxScreenWidth()
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.palette.background,
                    scrolledContainerColor = AppTheme.colors.palette.background,
                    navigationIconContentColor = AppTheme.colors.palette.content,
                    titleContentColor = AppTheme.colors.palette.content,
                    actionIconContentColor = AppTheme.colors.palette.content,
                ),
                title = { },
                navigationIcon = {
                    BackIconButton(
                        onClick = { onNavBackClicked() },
                    )
                }
            )
        },
        containerColor = AppTheme.colors.palette.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
        ) {
            // The inner column is limited to the computed maximum width and centred inside the
            // full-width outer column. On wide screens the text and rows therefore stay in a
            // centred band instead of stretching from edge to edge.
            Column(
                modifier = Modifier
                    .padding(horizontal = AppDimens.contentHorizontalPadding)
                    .align(Alignment.CenterHorizontally)
                    .width(maxWidth),
            ) {
                LiskovText(
                    AnnotatedString("Choose how you’d like to download the latest content, images and audio"),
                    BodyTextType,
                    Modifier.padding(top = AppDimens.textTopPadding, bottom = AppDimens.textBottomPadding),
                    AppTypography.primarySerifLf.body,
                    AppTheme.colors.palette.content,
                )
                val wifiOnly = DownloadNetworkOption.WifiOnly
                // This row is selected only when kind is exactly 0, and tapping it always reports
                // 0. A kind other than 0 or 1 leaves both rows unselected.
                RadioButtonListItem(
                    label = stringResource(id = R.string.settings_download_prefs_wifi),
                    selected = kind == 0,
                    onSelectionChange = { onSettingChanged(0) },
                    value = 0,
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = AppTheme.colors.palette.divider,
                )
                // Selected only when kind is exactly 1, and tapping it always reports 1, whatever
                // the current selection is.
                RadioButtonListItem(
                    label = stringResource(id = R.string.settings_download_prefs_wifi_and_mobile_data),
                    description = stringResource(id = R.string.settings_download_prefs_wifi_and_mobile_data_description),
                    selected = kind == 1,
                    onSelectionChange = { onSettingChanged(1) },
                    value = 1,
                )
            }
        }
    }
}

@Composable
fun DownloadPreferencesSettingScreenPreview() {
    LiskovThemePreview {
        DownloadPreferencesSettingScreen(kind = 0, onNavBackClicked = {}, onSettingChanged = {},)
    }
}
