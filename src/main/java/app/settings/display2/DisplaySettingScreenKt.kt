/*
 * Shows a display-mode settings page: a top bar with only a back button, a description, and three
 * radio items for modes 0, 1 and 2 separated by thin dividers. The selected mode lives in local
 * Compose state seeded from the caller's initial value. A tap updates that state first, so the
 * radio redraws at once, and then reports the same number through onValueChanged. Saving the
 * choice and leaving the screen are left to the callbacks.
 */
package app.settings.display2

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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import ui.compose.button.BackIconButton
import app.ui.style.TextVariant
import app.ui.text2.LiskovText
import app.ui.theme.Spacing
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import com.priraro.lamarr.R
import listitem.previews.RadioButtonListItem

/**
 * With the default initialValue of -1 no radio item matches, so none shows as selected until the
 * first tap. Because remember has no key, selectedMode keeps the first initialValue for as long as
 * the screen stays composed, and a later different initialValue from the caller does not reselect
 * an item. The index passed to each RadioButtonListItem equals the mode number that item sets.
 */
@Composable
fun DisplaySettingScreen(
    initialValue: Int = -1,
    onBackClick: () -> Unit = {},
    onValueChanged: (Int) -> Unit = {}
) {
    // 0 = follow the device setting, 1 = light mode, 2 = dark mode
    var selectedMode by remember { mutableIntStateOf(initialValue) }
    // The inner column gets this width after its horizontal padding. In Compose modifier order,
    // that means the text and items get the whole width and the padding is added around it. The
    // column is then centred inside the full-width outer column.
    val maxScreenWidth = calculateMaxScreenWidth()
    // The Scaffold passes paddingValues to its content, and the outer Column applies them so the
    // description starts below the top bar. The bar's normal and scrolled container colours are
    // both the screen background, so it keeps the same colour whether or not content scrolls under
    // it. Its title slot is empty.
    Scaffold(
        modifier = Modifier,
        containerColor = ThemeAccessor.colors.base.background,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    BackIconButton(
                        onClick = { onBackClick() }
                    )
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = ThemeAccessor.colors.base.background,
                    scrolledContainerColor = ThemeAccessor.colors.base.background,
                    titleContentColor = ThemeAccessor.colors.base.content,
                    navigationIconContentColor = ThemeAccessor.colors.base.content,
                    actionIconContentColor = ThemeAccessor.colors.base.content
                ),
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(paddingValues),
                content = {
                    Column(
                        modifier = Modifier.padding(horizontal = Spacing.screenHorizontal)
                            .align(Alignment.CenterHorizontally).width(
                                maxScreenWidth
                            ),
                        content = {
                            LiskovText(
                                text = AnnotatedString(stringResource(R.string.settings_display_description)),
                                TextVariant.Regular,
                                color = ThemeAccessor.colors.base.content,
                                style = TypographyTheme.primarySerifLf.body,
                                modifier = Modifier.padding(
                                    top = Spacing.descriptionTop,
                                    bottom = Spacing.descriptionBottom
                                ),
                            )
                            RadioButtonListItem(
                                text = stringResource(R.string.settings_display_sync_w_device),
                                selected = selectedMode == 0,
                                onClick = {
                                    selectedMode = 0
                                    onValueChanged(0)
                                },
                                index = 0,
                                supportingText = stringResource(R.string.settings_display_sync_w_device_desc),
                            )
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = ThemeAccessor.colors.base.divider,
                            )
                            RadioButtonListItem(
                                text = stringResource(R.string.settings_display_light_mode),
                                selected = selectedMode == 1,
                                onClick = {
                                    selectedMode = 1
                                    onValueChanged(1)
                                },
                                index = 1,
                            )
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = ThemeAccessor.colors.base.divider,
                            )
                            RadioButtonListItem(
                                text = stringResource(R.string.settings_display_dark_mode),
                                selected = selectedMode == 2,
                                onClick = {
                                    selectedMode = 2
                                    onValueChanged(2)
                                },
                                index = 2,
                            )
                        }
                    )
                }
            )
        },
    )
}
