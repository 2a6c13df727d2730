/*
 * Builds a settings screen for choosing a text scale: a top bar with a back button, a slider
 * between small and large text icons, and a description paragraph drawn with the chosen scale.
 * TextSizeSettingScreen supplies the scaffold and passes its inset padding, view model and
 * callback to SettingTextSizeContent. SettingTextSizeContent reads the view model's state and
 * renders only while that state is a TextScaleUiState. Slider moves become TextScale entries that
 * are passed up through onTextScaleChange. The screen keeps no state of its own, so what it shows
 * changes only when the view model emits a new state.
 */
package app.settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priraro.lamarr.R
import designsystem.icon.TextSizeBigIcon
import designsystem.icon.TextSizeSmallIcon
import app.ui.theme.AppTheme
import app.ui.theme.calculateMaxScreenWidth
import kotlin.math.roundToInt
import app.textscale.TextScale
import ui.compose.button.BackIconButton
import app.compose.dispatch.TopTitleAppBar
import rb0.TextSizeScale
import app.settings3.SettingsViewModel
import app.settings.TextScaleUiState
import app.ui.text2.LiskovScalableText
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Renders nothing when viewModel is null or its current state value is not a TextScaleUiState.
 */
@Composable
fun SettingTextSizeContent(
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel? = null,
    onTextScaleChange: (TextScale) -> Unit = {},
) {
    // Top of the slider range; for example, five TextScale entries give 5f and a range of 1f..5f.
    val maxTextScale = TextScale.entries.size.toFloat()
    val state = viewModel?.state?.collectAsStateWithLifecycle()
    val maxWidth = calculateMaxScreenWidth()
    (state?.value as? TextScaleUiState)?.let { uiState ->
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The caller's modifier, which carries the scaffold padding, applies only to this
            // inner column, which is centred and capped at the width from calculateMaxScreenWidth.
            Column(
                modifier = modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterHorizontally)
                    .width(maxWidth)
            ) {
                Spacer(modifier = Modifier.padding(AppTheme.dimen.spacing.medium))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val textScale = uiState.textScale
                    // The small-text icon gets the accent colour only when a smaller level exists;
                    // at level 1 it is drawn in the disabled colour.
                    val isGreaterThanBase = textScale.level > 1
                    TextSizeSmallIcon(
                        modifier = Modifier.padding(end = 10.dp),
                        tint = if (isGreaterThanBase) {
                            AppTheme.colors.accent.primary
                        } else {
                            AppTheme.colors.base.disabled
                        }
                    )
                    // The thumb position comes only from uiState.textScale, and onValueChange only
                    // reports the matching entry, so the thumb moves once a new state arrives.
                    // With steps = 3 the slider has five evenly spaced values. Each value is
                    // rounded and matched against entry levels, and if no entry has that level
                    // nothing is reported.
                    Slider(
                        value = textScale.level.toFloat(),
                        onValueChange = { value ->
                            // The slider positions run from 1 to the number of text scales
                            TextScale.entries
                                .firstOrNull { it.level == value.roundToInt() }
                                ?.let(onTextScaleChange)
                        },
                        steps = 3,
                        valueRange = 1f..maxTextScale,
                        colors = SliderDefaults.colors(
                            thumbColor = AppTheme.colors.base.highlight,
                            activeTrackColor = AppTheme.colors.base.highlight,
                            inactiveTrackColor = AppTheme.colors.base.track,
                            inactiveTickColor = AppTheme.colors.base.highlight
                        ),
                        modifier = Modifier
                            .testTag("text-size-slider")
                            .weight(1F)
                    )
                    // Mirrors the small icon but compares against the float entry count, so with
                    // five entries level 5 gets the disabled colour and any lower level gets the
                    // accent colour.
                    val isUpdateSizeBigger = textScale.level < maxTextScale
                    TextSizeBigIcon(
                        tint = if (isUpdateSizeBigger) {
                            AppTheme.colors.accent.primary
                        } else {
                            AppTheme.colors.base.disabled
                        }
                    )
                }
                Spacer(modifier = Modifier.padding(10.dp))
                // Receives the current scale as textScale along with the Body type scale, so it
                // recomposes whenever the selected scale changes.
                LiskovScalableText(
                    text = AnnotatedText(stringResource(id = R.string.settings_text_size_desc)),
                    typeScale = TextSizeScale.Body,
                    textScale = uiState.textScale,
                    typeStyle = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Both callbacks default to no-ops, so when called without arguments the back button and slider
 * report nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextSizeSettingScreen(
    viewModel: SettingsViewModel? = null,
    onBackClick: () -> Unit = {},
    onTextScaleChange: (TextScale) -> Unit = {},
) {
    // Container and scrolled colours are the same background, so the top bar keeps one colour
    // whether or not content scrolls under it. The scaffold's paddingValues go to the content so
    // that it starts below the bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            val colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = AppTheme.colors.base.background,
                scrolledContainerColor = AppTheme.colors.base.background,
                navigationIconContentColor = AppTheme.colors.base.onBackground,
                titleContentColor = AppTheme.colors.base.onBackground,
                actionIconContentColor = AppTheme.colors.base.onBackground
            )
            TopAppBar(
                title = { TopTitleAppBar(title = stringResource(R.string.settings_menu_text_size)) },
                colors = colors,
                navigationIcon = { BackIconButton(onClick = { onBackClick() }) }
            )
        },
        containerColor = AppTheme.colors.base.background,
        content = { paddingValues ->
            SettingTextSizeContent(
                modifier = Modifier
                    .padding(paddingValues),
                viewModel = viewModel,
                onTextScaleChange = onTextScaleChange
            )
        }
    )
}
