/*
 * Renders a single-choice survey block as a read-only field that opens a dropdown of options, and
 * reports every choice back through a callback as a SurveyResponseSelect. The current selection is
 * never stored here: it is read from the incoming response by the option's original index, so the
 * caller owns the answer and recomposes with the updated response. Only local UI state lives here:
 * whether the menu is open, whether the free-text field is shown, and the measured field width
 * used to size the menu. Choosing an "other" option reveals a text field whose edits are sent back
 * with the same index and label.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseSelect
import com.amplitude.android.engagement.types.getSelectValue
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow

/**
 * Each displayed option is paired with its index in the block's full option list, and that index,
 * not the position in displayedOptions, is what gets written into responses.
 */
@Composable
private fun SurveyListViewDropdown(
    block: SurveyListBlock,
    displayedOptions: List<Pair<Int, SurveyListOption>>,
    surveyResponse: SurveyResponseSelect?,
    onResponseChanged: (SurveyResponseSelect) -> Unit,
    usesKeyboardEditingLayout: Boolean,
) {
    // This is null when there is no response or no value for this block's uuid, and then the field
    // shows its placeholder.
    val selectedOptionIndex = surveyResponse?.getSelectValue(block.uuid)?.index
    // Looks up by stored index rather than list position; with displayedOptions [(2, A), (0, B)]
    // and a saved index of 0, this yields B.
    val selectedOption = displayedOptions.firstOrNull { (index, _) -> index == selectedOptionIndex }?.second
    var menuOpen by remember { mutableStateOf(false) }
    // Keyed on selectedOption, so the flag is re-derived whenever the caller's response points at
    // a different option, overriding any local toggle.
    var showOtherTextField by remember(selectedOption) { mutableStateOf(selectedOption?.isOther() == true) }
    var anchorWidth by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Anchor the menu to the field.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    // Width is stored in pixels and converted to dp further down so the menu
                    // matches the field.
                    anchorWidth = it.width
                },
        ) {
            val surveyInput = NudgeTheme.getTheme().select
            val fieldShape = RoundedCornerShape(surveyInput.cornerRadius)
            val borderColor = surveyInputBorderColor(surveyInput.borderColor)
            // The same colors are given for the focused, unfocused and disabled states, so the
            // disabled field below keeps the theme's look instead of the default dimmed styling.
            val textFieldColors = TextFieldDefaults.colors(
                focusedTextColor = surveyInput.contentColor,
                unfocusedTextColor = surveyInput.contentColor,
                disabledTextColor = surveyInput.contentColor,
                focusedContainerColor = surveyInput.backgroundColor,
                unfocusedContainerColor = surveyInput.backgroundColor,
                disabledContainerColor = surveyInput.backgroundColor,
                focusedIndicatorColor = borderColor,
                unfocusedIndicatorColor = borderColor,
                disabledIndicatorColor = borderColor,
                focusedPlaceholderColor = surveyInput.placeholderColor ?: NudgeTheme.getTheme().contentSecondaryColor,
                unfocusedPlaceholderColor = surveyInput.placeholderColor ?: NudgeTheme.getTheme().contentSecondaryColor,
                disabledPlaceholderColor = surveyInput.placeholderColor ?: NudgeTheme.getTheme().contentSecondaryColor,
            )
            // An empty value lets the placeholder text show.
            val label = selectedOption?.label ?: ""
            val input = Modifier
                .conditional(surveyInput.shadow != CSSShadow.none) {
                    cssShadow(surveyInput.shadow, fieldShape)
                }
                .fillMaxWidth()
            // The field is disabled and read-only, so it never takes focus or opens a keyboard;
            // taps are handled by the overlay box that follows.
            OutlinedTextField(
                modifier = input,
                value = label,
                onValueChange = {},
                readOnly = true,
                enabled = false,
                placeholder = { Text("Select an option") },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.ExpandMore,
                        contentDescription = if (menuOpen) "Collapse" else "Expand",
                        tint = surveyInput.contentColor,
                    )
                },
                shape = fieldShape,
                colors = textFieldColors,
            )
            // matchParentSize covers the whole text field, so a tap anywhere on it toggles the
            // menu.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable { menuOpen = !menuOpen },
            )

            val menuWidth = anchorWidth
            // Before the first measurement the width is 0 and no width is applied; a 720 px field
            // at density 2.0 gives a 360 dp menu.
            val menuModifier = if (menuWidth > 0) Modifier.width(with(density) { menuWidth.toDp() }) else Modifier

            DropdownMenu(
                modifier = menuModifier,
                expanded = menuOpen,
                onDismissRequest = { menuOpen = false },
            ) {
                // Picking an item closes the menu and sends a new response with the option's
                // original index. Previously typed otherText is carried over only when the picked
                // option is an "other" option, and is dropped for any other choice.
                displayedOptions.forEach { (index, option) ->
                    DropdownMenuItem(
                        text = { Text(option.label) },
                        onClick = {
                            menuOpen = false
                            showOtherTextField = option.isOther()
                            onResponseChanged(
                                SurveyResponseSelect(
                                    block.uuid,
                                    index,
                                    option.label,
                                    if (option.isOther()) surveyResponse?.getSelectValue(block.uuid)?.otherText else null,
                                ),
                            )
                        },
                    )
                }
            }
        }

        // This can be true either from the remembered initial value or from a click before the
        // caller's response catches up.
        if (showOtherTextField) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
            ) {
                // Each text change resends the whole selection. With no selected index,
                // displayedOptions.size is used, so three displayed options give index 3.
                OtherTextField(
                    block.uuid,
                    surveyResponse?.getSelectValue(block.uuid)?.otherText,
                    selectedOption?.otherPlaceholder,
                    usesKeyboardEditingLayout,
                ) { newText ->
                    onResponseChanged(
                        SurveyResponseSelect(
                            block.uuid,
                            selectedOptionIndex ?: displayedOptions.size,
                            selectedOption?.label ?: "",
                            newText,
                        ),
                    )
                }
            }
        }
    }
}
