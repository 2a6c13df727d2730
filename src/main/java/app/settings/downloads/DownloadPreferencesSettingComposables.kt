/*
 * Displays the download preference setting and reports the user's choice upward. The route
 * collects the view model's state and passes only its selection id into a stateless screen. It
 * also turns each tapped id into a ChangeSetting action sent to the view model. The screen draws a
 * back-only top bar and a centred, width-capped column holding an intro text and two radio items
 * with ids 0 and 1. Which item looks selected comes solely from selectionId, so a tap changes the
 * display only once the state itself changes.
 */
package app.settings.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import listitem.previews.RadioButtonListItem
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import app.typography.LiskovTextType
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import ui.compose.button.BackIconButton

@Composable
fun DownloadPreferencesSettingRoute(
    viewModel: DownloadPreferencesViewModel,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The delegate reads the collected value and recomposes on each new state;
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val state by viewModel.getState().collectAsStateWithLifecycle()
    // The lambda wraps the raw id in ChangeSetting, so the screen stays independent of the view
    // model and can be previewed with plain callbacks.
    DownloadPreferencesSettingScreen(
        selectionId = state.selectionId,
        onNavBackClicked = onNavBackClicked,
        onSettingChanged = {
            viewModel.sendAction(ChangeSetting(it))
        },
        modifier = modifier
    )
}

@Composable
fun DownloadPreferencesSettingScreen(
    selectionId: Int,
    onNavBackClicked: () -> Unit,
    onSettingChanged: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition and used below as the fixed width of the inner column, which keeps
    // the content from stretching on wide screens.
    val width = calculateMaxScreenWidth()
    val theme = LiskovThemeTokens
    Scaffold(
        modifier = modifier,
        containerColor = theme.colors.palette.background,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { BackIconButton(onClick = onNavBackClicked) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = theme.colors.palette.background,
                    scrolledContainerColor = theme.colors.palette.background,
                    titleContentColor = theme.colors.palette.onBackground,
                    navigationIconContentColor = theme.colors.palette.onBackground,
                    actionIconContentColor = theme.colors.palette.onBackground
                )
            )
        }
    ) {
        // Applying the Scaffold's inner padding keeps the content below the top bar instead of
        // underneath it.
        Column(modifier = Modifier.fillMaxWidth().padding(it)) {
            // Padding is applied before width, so the horizontal screen padding sits outside the
            // width limit rather than eating into it.
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.screenPadding)
                    .align(Alignment.CenterHorizontally)
                    .width(width)
            ) {
                LiskovText(
                    text = AnnotatedText("Choose how you\u2019d like to download the latest content, images and audio"),
                    type = LiskovTextType.Body,
                    modifier = Modifier.padding(
                        top = Dimens.sectionTopSpacing,
                        bottom = Dimens.sectionBottomSpacing,
                    ),
                    style = TypographyTheme.primarySerifLf.body,
                    color = theme.colors.palette.onBackground
                )
                // Selection is a plain equality test on the id: with selectionId 0 this item is
                // checked, and any id other than 0 or 1 leaves both items unchecked.
                RadioButtonListItem(
                    text = stringResource(R.string.settings_download_prefs_wifi),
                    selected = selectionId == 0,
                    onClick = {
                        onSettingChanged.invoke(0)
                    },
                    value = 0
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = theme.colors.palette.divider
                )
                // Same pattern as the first item, with id 1, plus a supporting line describing the
                // mobile data option.
                RadioButtonListItem(
                    text = stringResource(R.string.settings_download_prefs_wifi_and_mobile_data),
                    selected = selectionId == 1,
                    onClick = {
                        onSettingChanged.invoke(1)
                    },
                    value = 1,
                    supportingText = stringResource(R.string.settings_download_prefs_wifi_and_mobile_data_description)
                )
            }
        }
    }
}

/**
 * Renders the screen with the first option selected and callbacks that do nothing.
 */
@Preview
@Composable
fun DownloadPreferencesSettingScreenPreview() {
    LiskovThemePreview {
        DownloadPreferencesSettingScreen(
            selectionId = 0,
            onNavBackClicked = {},
            onSettingChanged = {}
        )
    }
}
