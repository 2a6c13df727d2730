/*
 * Draws a settings screen that picks an app environment and a services environment from one shared
 * option list, with a localhost toggle between them and a relaunch button at the end.
 * EnvironmentSettings holds no state of its own. It reads everything from an EnvironmentUiState
 * and reports each change through a callback, so a choice only appears once the caller updates
 * that state. The private EnvironmentSetting draws one labelled radio group and is used twice,
 * each time with its own selected id and callback.
 */
package app.environment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp
import com.priraro.lamarr.R
import app.features.AppEnvironment
import app.settings.menu.ToggleSetting
import app.ui.theme.AppTheme

/**
 * The caller's modifier goes on the label column, not the outer row, so a passed modifier only
 * shapes the text side.
 */
@Composable
private fun EnvironmentSetting (
    label: String,
    description: String,
    options: List<AppEnvironment>,
    selectedId: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row (
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the label and description whatever width the options column leaves
        // after measuring at its own size, so long descriptions wrap instead of pushing the radio
        // buttons off screen.
        Column (
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = label,
                color = AppTheme.colors.content.primary,
                fontSize = 17.sp,
            )

            Spacer(
                modifier = Modifier.height(AppTheme.dimen.layout.spacing.small)
            )

            Text(
                text = description,
                color = AppTheme.colors.content.secondary,
                fontSize = 15.sp,
            )
        }

        Spacer(
            modifier = Modifier.width(AppTheme.dimen.layout.spacing.large)
        )

        Column(
            modifier = Modifier.wrapContentWidth().selectableGroup(),
            verticalArrangement = Arrangement.Top
        ) {
            // Selection is found by comparing ids. If selectedId matches no option, nothing shows
            // as selected. If two options share an id, both show as selected.
            options.forEach { env ->
                val isSelected = (env.id == selectedId)

                // The whole row is the selectable element with the RadioButton role, so tapping
                // the label also selects and accessibility treats the row as one radio item inside
                // the selectableGroup.
                Row (
                    modifier = Modifier
                        .selectable(
                            selected = isSelected,
                            role = Role.RadioButton,
                            onClick = { if (env.id != selectedId) onSelected(env.id) }
                        )
                        .padding(vertical = AppTheme.dimen.layout.spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so the button is not a second click target; the row's
                    // selectable handles both clicks and semantics.
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = AppTheme.colors.content.accent
                        )
                    )

                    Text(

                        text = env.label,
                        modifier = Modifier.padding(
                            start = AppTheme.dimen.layout.spacing.small
                        ),
                        color = AppTheme.colors.content.primary,
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
}

@Composable
fun EnvironmentSettings(
    state: EnvironmentUiState,
    onEnvironmentSelected: (Int) -> Unit,
    onServicesEnvironmentSelected: (Int) -> Unit,
    onLocalhostEnabledChanged: (Boolean) -> Unit,
    onRelaunchButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column (
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Both groups list the same envOptions but track separate selected ids. For example, the
        // app environment can be id 2 while the services environment stays id 1.
        EnvironmentSetting(
            label = stringResource(R.string.app_environment),
            description = stringResource(R.string.app_environment_desc),
            options = state.envOptions,
            selectedId = state.selectedEnvId,
            onSelected = onEnvironmentSelected,
        )

        Spacer(
            modifier = Modifier.height(AppTheme.dimen.layout.spacing.large)
        )

        // Unlike the group labels, which come from string resources, the title and subtitle here
        // are literal text.
        ToggleSetting(
            title = "Localhost enabled",
            subtitle = "If enabled, API calls will be routed to localhost for the selected environment.",
            checked = state.isLocalhostEnabled,
            onCheckedChange = { _, enabled -> onLocalhostEnabledChanged(enabled) }
        )

        Spacer(
            modifier = Modifier.height(AppTheme.dimen.layout.spacing.large)
        )

        EnvironmentSetting(
            label = stringResource(R.string.services_environment),
            description = stringResource(R.string.services_environment_desc),
            options = state.envOptions,
            selectedId = state.selectedServicesEnvId,
            onSelected = onServicesEnvironmentSelected,
        )

        Spacer(
            modifier = Modifier.height(AppTheme.dimen.layout.spacing.large)
        )

        // This uses the same weighted-text and wrapped-content layout as EnvironmentSetting, so
        // the note wraps beside a button of fixed width.
        Row (
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Column (
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "*Environment settings requires app restart. Please relaunch your app for changes to take effect.",
                    color = AppTheme.colors.content.secondary,
                    fontSize = 15.sp,
                    fontStyle = FontStyle.Italic,
                )
            }

            Spacer(
                modifier = Modifier.width(AppTheme.dimen.layout.spacing.large)
            )

            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // While relaunchButtonEnabled is false the button is disabled and ignores taps.
                // The caller decides when a relaunch is offered, for example once a selection has
                // changed.
                Button(
                    onClick = { onRelaunchButtonClicked() },
                    enabled = state.relaunchButtonEnabled
                ) {
                    Text(text = "Relaunch")
                }
            }
        }
    }
}
