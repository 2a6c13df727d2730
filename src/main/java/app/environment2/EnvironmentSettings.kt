/*
 * A stateless Compose settings panel for picking the app and services environments, toggling
 * localhost routing and asking for a relaunch. Every value shown comes from EnvironmentUiState,
 * and every user action only calls one of the passed-in callbacks, so the screen changes only when
 * the caller updates the state. Both radio groups are drawn by the private EnvironmentSetting from
 * the same option list, and each marks as selected the option whose id matches its own selected
 * id. A closing note row pairs the restart message with a Relaunch button.
 */
package app.environment2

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

import app.theme.LiskovThemeTokens

import app.settings.compose2.ToggleSetting

import app.environment.AppEnvironment

/**
 * Lays out four stacked sections separated by large spacers: app environment, localhost toggle,
 * services environment, then the restart note and button. The modifier is applied to the outer
 * column with fillMaxWidth added, so the sections span the width the caller gives.
 */
@Composable
fun EnvironmentSettings(
    state: EnvironmentUiState,
    onEnvironmentSelected: (Int) -> Unit,
    onServicesEnvironmentSelected: (Int) -> Unit,
    onLocalhostEnabledChanged: (Boolean) -> Unit,
    onRelaunchButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The app environment group reads state.selectedEnvId and reports the chosen option id
        // through onEnvironmentSelected.
        EnvironmentSetting(
            title = stringResource(R.string.app_environment),
            description = stringResource(R.string.app_environment_desc),
            options = state.envOptions,
            selectedId = state.selectedEnvId,
            onSelected = onEnvironmentSelected,
        )

        Spacer(modifier = Modifier.height(LiskovThemeTokens.dimen.layout.spacing.large))
        // Only the new checked value is passed on; the first callback argument (the index) is ignored.
        ToggleSetting(
            label = "Localhost enabled",
            description = "If enabled, API calls will be routed to localhost for the selected environment.",
            checked = state.isLocalhostEnabled,
            onCheckedChange = { _, checked -> onLocalhostEnabledChanged(checked) }
        )

        Spacer(modifier = Modifier.height(LiskovThemeTokens.dimen.layout.spacing.large))

        // The services group offers the same state.envOptions list but tracks its own
        // state.selectedServicesEnvId, so the two selections are independent even though they
        // share choices.
        EnvironmentSetting(
            title = stringResource(R.string.services_environment),
            description = stringResource(R.string.services_environment_desc),
            options = state.envOptions,
            selectedId = state.selectedServicesEnvId,
            onSelected = onServicesEnvironmentSelected,
        )

        Spacer(modifier = Modifier.height(LiskovThemeTokens.dimen.layout.spacing.large))

        // The note column takes weight(1f) while the button column wraps its content, so the
        // button keeps its natural width and a long note wraps onto more lines instead of pushing
        // the button aside.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "*Environment settings requires app restart. " +
                            "Please relaunch your app for changes to take effect.",
                    color = LiskovThemeTokens.colors.content.secondary,
                    fontSize = 15.sp,
                    fontStyle = FontStyle.Italic,
                )
            }
            Spacer(modifier = Modifier.width(LiskovThemeTokens.dimen.layout.spacing.large))
            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clicks are forwarded to onRelaunchButtonClicked; nothing here restarts the app.
                // When state.relaunchButtonEnabled is false the button ignores taps.
                Button(
                    onClick = onRelaunchButtonClicked,
                    enabled = state.relaunchButtonEnabled,
                ) {
                    Text(text = "Relaunch")
                }
            }
        }
    }
}

/**
 * Draws one labelled radio group: title and description on the left filling the spare width, and a
 * column of radio options on the right sized to its longest label.
 */
@Composable
private fun EnvironmentSetting(
    title: String,
    description: String,
    options: List<AppEnvironment>,
    selectedId: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The caller's modifier applies to the text column, not to the whole row
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = LiskovThemeTokens.colors.content.primary,
                fontSize = 17.sp,
            )
            Spacer(modifier = Modifier.height(LiskovThemeTokens.dimen.layout.spacing.small))
            Text(
                text = description,
                color = LiskovThemeTokens.colors.content.secondary,
                fontSize = 15.sp,
            )
        }

        Spacer(modifier = Modifier.width(LiskovThemeTokens.dimen.layout.spacing.large))

        // selectableGroup marks the option rows as a single radio group for accessibility
        // services, so they are announced together rather than as separate controls.
        Column(
            modifier = Modifier.wrapContentWidth().selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Each option is selected when its id equals selectedId. If no option matches, none
            // appears selected, and if two options share an id, both do. Tapping an option only
            // calls onSelected when it is not already selected. For example, with selectedId 2,
            // tapping option 2 does nothing, while tapping option 3 calls onSelected(3).
            options.forEach { option ->
                val selected = option.id == selectedId
                // The whole row is the selectable target; the radio button itself has no click handler
                Row(
                    modifier = Modifier
                        .selectable(
                            selected = selected,
                            role = Role.RadioButton,
                            onClick = { if (option.id != selectedId) onSelected(option.id) },
                        )
                        .padding(vertical = LiskovThemeTokens.dimen.layout.spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Passing null for onClick keeps the radio button from handling taps itself,
                    // leaving the row's selectable modifier as the only handler. Only the selected
                    // color is overridden with the accent token; the other colors keep the
                    // RadioButtonDefaults values.
                    RadioButton(
                        selected = selected,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = LiskovThemeTokens.colors.content.accent,
                        )
                    )

                    Text(
                        text = option.label,
                        modifier = Modifier.padding(start = LiskovThemeTokens.dimen.layout.spacing.small),
                        color = LiskovThemeTokens.colors.content.primary,
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
}
