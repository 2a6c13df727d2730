/*
 * Builds the video playback settings screen in Compose. VideoPlaybackSettingsRoute reads the view
 * model's state and passes plain values and callbacks to the stateless
 * VideoPlaybackSettingsScreen. That screen shows a top bar with a back button, a description text
 * and a single autoplay toggle. Toggle changes go back through an AutoplayCallback of kind 0,
 * which sends an AutoplayChangedEvent to viewModel.handleAction. The preview draws the screen with
 * fixed values inside the preview theme.
 */
package settings.video

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.compose.button.BackIconButton
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography
import app.ui.theme.calculateMaxScreenWidth
import app.settings.compose2.ToggleSetting
import typography.TextRole

@Composable
fun VideoPlaybackSettingsRoute(
    viewModel: VideoPlaybackSettingsViewModel,
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below the default minimum state of
    // collectAsStateWithLifecycle. Each new state value recomposes the route.
    val state = viewModel.getState().collectAsStateWithLifecycle().value
    // AutoplayCallback is typed (Any?) -> Any, so it has to be cast to the Boolean callback the
    // screen expects. The cast works because kind 0 casts its argument to Boolean and returns
    // Unit.
    @Suppress("UNCHECKED_CAST")
    val onAutoplayChanged = remember(viewModel) {
        // remember keyed on viewModel keeps the same callback instance across recompositions. A
        // new one is made only when the view model changes.
        AutoplayCallback(viewModel, 0)
    } as (Boolean) -> Unit
    // The toggle is enabled only while state.isLoading is false, so it stays inert during loading.
    VideoPlaybackSettingsScreen(
        autoplayEnabled = state.autoplayEnabled,
        toggleEnabled = !state.isLoading,
        onNavBackClicked = onNavBackClicked,
        onAutoplayChanged = onAutoplayChanged,
        modifier = modifier,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod", "FunctionName")
fun VideoPlaybackSettingsScreen(
    autoplayEnabled: Boolean,
    toggleEnabled: Boolean,
    onNavBackClicked: () -> Unit,
    onAutoplayChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // maxWidth becomes the fixed width of the inner column, which is centered inside the full-size
    // outer column.
    val maxWidth = calculateMaxScreenWidth()
    val containerColor = LiskovTheme.colors.base.background

    // The bar's container color and scrolled container color both use the theme background, the
    // same color as the Scaffold container. Because of this the bar does not change color when
    // content scrolls beneath it.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    BackIconButton(onNavBackClicked)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LiskovTheme.colors.base.background,
                    scrolledContainerColor = LiskovTheme.colors.base.background,
                    navigationIconContentColor = LiskovTheme.colors.base.content,
                    titleContentColor = LiskovTheme.colors.base.content,
                    actionIconContentColor = LiskovTheme.colors.base.content
                )
            )
        },
        containerColor = containerColor
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Padding comes before width in the modifier chain, so maxWidth applies to the area
            // inside the horizontal padding.
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.horizontalPadding)
                    .align(Alignment.CenterHorizontally)
                    .width(maxWidth)
            ) {
                // Arguments are passed by position: the text, its role, the modifier, the serif
                // body style and the content color.
                LiskovText(
                    AnnotatedString(
                        stringResource(R.string.settings_video_playback_description)
                    ),
                    TextRole.Body,
                    Modifier.padding(
                        top = Dimens.descriptionTopPadding,
                        bottom = Dimens.descriptionBottomPadding
                    ),
                    LiskovTypography.primarySerifLf.body,
                    LiskovTheme.colors.base.content
                )
                // ToggleSetting calls back with two values. Only the checked state is forwarded,
                // and the second value is dropped.
                ToggleSetting(
                    title = stringResource(R.string.settings_video_autoplay_title),
                    description = stringResource(R.string.settings_video_autoplay_description),
                    checked = autoplayEnabled,
                    onCheckedChange = { checked, _ -> onAutoplayChanged(checked) },
                    enabled = toggleEnabled
                )
            }
        }
    }
}

/**
 * Preview with a checked, enabled toggle and no-op callbacks.
 */
@Suppress("FunctionName", "UnusedPrivateMember")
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
