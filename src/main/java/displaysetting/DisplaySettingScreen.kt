/*
 * Renders a settings screen where the user picks one of three display modes: follow the device,
 * light, or dark. DisplaySettingScreen keeps the selected level in local Compose state and hands
 * it, with the callbacks, to the private top-bar and content composables. Each radio row writes
 * its level into that shared state and then reports it through onModeChange, so the caller learns
 * of every pick while the screen redraws its own selection.
 */
package displaysetting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.compose.button.BackIconButton
import com.priraro.lamarr.R
import listitem.previews.RadioButtonListItem
import app.ui.text2.LiskovText
import androidx.compose.ui.text.style.TextAlign as LiskovTextAlign
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.calculateMaxScreenWidth

// Display modes held in the selection state.
private const val FOLLOW_DEVICE_LEVEL = 0
private const val LIGHT_MODE_LEVEL = 1
private const val DARK_MODE_LEVEL = 2

/**
 * An initialMode that matches none of the three levels, such as the default -1, leaves every row
 * unselected until the user taps one.
 */
@Composable
fun DisplaySettingScreen(
    initialMode: Int = -1,
    onBackClick: () -> Unit = {},
    onModeChange: (Int) -> Unit = {},
) {
    // remember reads initialMode only on first composition, so a later change to the argument does
    // not move the selection; taps are what change it afterwards.
    val mode = remember { mutableIntStateOf(initialMode) }
    val screenWidth = calculateMaxScreenWidth()
    // The Scaffold's padding is passed into settingsContent, which applies it so the rows start
    // below the top bar instead of under it.
    Scaffold(
        topBar = {
            topBarContent(onBackClick)
        },
        containerColor = AppTheme.colors.screen.background,
        modifier = Modifier,
    ) { paddingValues ->
        settingsContent(screenWidth, onModeChange, mode, paddingValues)
    }
}

/**
 * TopAppBar is marked experimental in Material 3, which is why the opt-in is needed here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun topBarContent(onBackClick: () -> Unit) {
    // The title is an empty Text, so the bar shows only the back button, and its idle and scrolled
    // colours are the same background.
    TopAppBar(
        title = { Text("") },
        navigationIcon = {
            backButtonContent(onBackClick)
        },
        colors =
            TopAppBarDefaults.largeTopAppBarColors(
                containerColor = AppTheme.colors.screen.background,
                scrolledContainerColor = AppTheme.colors.screen.background,
                titleContentColor = AppTheme.colors.screen.content,
                navigationIconContentColor = AppTheme.colors.screen.content,
                actionIconContentColor = AppTheme.colors.screen.content,
            ),
    )
}

@Composable
private fun backButtonContent(onBackClick: () -> Unit) {
    BackIconButton(onClick = onBackClick)
}

@Composable
private fun settingsContent(
    screenWidth: Dp,
    onModeChange: (Int) -> Unit,
    mode: MutableIntState,
    paddingValues: PaddingValues,
) {
    // The outer column fills the width and takes the Scaffold padding, which lets the inner column
    // be centred within it.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The horizontal padding is applied before width(screenWidth), so the padding counts
        // inside that width and the column never grows past the computed maximum.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = AppDimens.screenHorizontalPadding)
                    .align(Alignment.CenterHorizontally)
                    .width(screenWidth),
        ) {
            LiskovText(
                text = AnnotatedString(stringResource(R.string.settings_display_description)),
                textAlign = LiskovTextAlign.Center,
                modifier =
                    Modifier.padding(
                        top = AppDimens.sectionTopPadding,
                        bottom = AppDimens.sectionBottomPadding,
                    ),
                color = AppTheme.colors.screen.content,
                style = AppTypography.primarySerifLf.body,
            )

            // Each onClick sets the local state first, so the radio marks recompose at once, and
            // then passes the same constant to onModeChange. A second tap on the selected row
            // reports it again.
            RadioButtonListItem(
                value = FOLLOW_DEVICE_LEVEL,
                label = stringResource(R.string.settings_display_sync_w_device),
                description = stringResource(R.string.settings_display_sync_w_device_desc),
                onSelectionChange = { mode.intValue = FOLLOW_DEVICE_LEVEL; onModeChange(FOLLOW_DEVICE_LEVEL) },
                selected = mode.intValue == FOLLOW_DEVICE_LEVEL,
            )
            HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = AppTheme.colors.screen.divider)
            // The light and dark rows take no supporting text, unlike the follow-device row.
            RadioButtonListItem(
                value = LIGHT_MODE_LEVEL,
                label = stringResource(R.string.settings_display_light_mode),
                onSelectionChange = { mode.intValue = LIGHT_MODE_LEVEL; onModeChange(LIGHT_MODE_LEVEL) },
                selected = mode.intValue == LIGHT_MODE_LEVEL,
            )
            HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = AppTheme.colors.screen.divider)
            RadioButtonListItem(
                value = DARK_MODE_LEVEL,
                label = stringResource(R.string.settings_display_dark_mode),
                onSelectionChange = { mode.intValue = DARK_MODE_LEVEL; onModeChange(DARK_MODE_LEVEL) },
                selected = mode.intValue == DARK_MODE_LEVEL,
            )
        }
    }
}
