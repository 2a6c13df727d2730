/*
 * Renders the video playback settings page and connects it to its view model. The route collects
 * state, turns loading into a disabled toggle, and hands a kind-0 VideoSettingsCallback to the
 * stateless screen. The screen lays out a top bar with a back button, a description, and one
 * autoplay toggle, all inside a column capped at the computed maximum width. Toggle changes flow
 * back to the view model as VideoAutoplayAction dispatches.
 */
package settings.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.theme.calculateMaxScreenWidth
import ui.compose.button.BackIconButton

import app.compose.Defaults

import app.settings.compose2.ToggleSetting

import com.priraro.lamarr.R

import app.ui.text2.LiskovText

/**
 * Suppresses the warning for casting the callback to (Boolean) -> Unit; the cast holds because a
 * kind-0 callback reads a Boolean and returns Unit.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VideoPlaybackSettingsRoute(
    viewModel: VideoPlaybackSettingsViewModel,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED, so state stops updating while
    // the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val loading = state.isLoading
    val autoplay = state.autoplayEnabled
    // Keyed on viewModel, so recompositions reuse the same callback and only a new view model
    // creates another.
    val actionDispatcher =
        remember(viewModel) { VideoSettingsCallback(viewModel, 0) }

    // The view model starts with loading true, so the toggle stays disabled until the stored
    // autoplay value has been read into state.
    VideoPlaybackSettingsScreen(
        autoplayEnabled = autoplay,
        toggleEnabled = !loading,
        onNavBackClicked = onNavBackClicked,
        onAutoplayChanged = actionDispatcher as (Boolean) -> Unit,
        modifier = modifier,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoPlaybackSettingsScreen(
    autoplayEnabled: Boolean,
    toggleEnabled: Boolean,
    onNavBackClicked: () -> Unit,
    onAutoplayChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed on each composition and used below to cap the inner column's width.
    val maxScreenWidth = calculateMaxScreenWidth()
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { BackIconButton(onClick = onNavBackClicked) },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = AppTheme.colors.base.background,
                        scrolledContainerColor = AppTheme.colors.base.background,
                        titleContentColor = AppTheme.colors.base.content,
                        actionIconContentColor = AppTheme.colors.base.content,
                        navigationIconContentColor = AppTheme.colors.base.content,
                    ),
            )
        },
        containerColor = AppTheme.colors.base.background,
        content = { paddingValues ->
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Centred in the full-size outer column and capped at maxScreenWidth, so the
                // content keeps a bounded width however wide the screen is.
                Column(
                    modifier =
                        Modifier
                            .padding(horizontal = AppDimens.screenHorizontalPadding) // Left & Right padding
                            .align(Alignment.CenterHorizontally)
                            .width(maxScreenWidth),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Horizontal padding is zero because the parent column already supplies it;
                    // only vertical spacing is set here.
                    LiskovText(
                        text = AnnotatedString(stringResource(R.string.settings_video_playback_description)),
                        typeScale = Defaults.Standard,
                        modifier =
                            Modifier.padding(
                                start = 0.dp,
                                top = AppDimens.descriptionTopPadding,
                                end = 0.dp,
                                bottom = AppDimens.descriptionBottomPadding,
                            ),
                        style = AppTypography.primarySerifLf.body,
                        color = AppTheme.colors.base.content,
                    )

                    // The toggle's first callback argument is ignored; only the checked value
                    // reaches onAutoplayChanged, which in the route dispatches a
                    // VideoAutoplayAction.
                    ToggleSetting(
                        label = stringResource(R.string.settings_video_autoplay_title),
                        description = stringResource(R.string.settings_video_autoplay_description),
                        checked = autoplayEnabled,
                        enabled = toggleEnabled,
                        onCheckedChange = { _, isChecked -> onAutoplayChanged(isChecked) },
                    )
                }
            }
        },
    )
}

/**
 * Uses fixed values and no-op callbacks, so the preview renders without a view model.
 */
@Composable
private fun VideoPlaybackSettingsScreenPreview() {
    LiskovThemePreview {
        VideoPlaybackSettingsScreen(
            autoplayEnabled = true,
            toggleEnabled = true,
            onNavBackClicked = {},
            onAutoplayChanged = {},
        )
    }
}
