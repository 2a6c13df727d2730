/*
 * Renders a read-only dropdown selector for any list of values, turning each value into text with
 * the caller's label mapper. LiskovExposedDropdownMenu owns two pieces of state, the selected
 * option and the expanded flag, and passes both down to dropdownBoxContent, which draws the anchor
 * field and the menu. The field's look is built in two layers, with textFieldDecorationContent
 * wrapping containerContent, while dropdownItemsContent emits one item per option. Picking an item
 * writes the selection, reports it through onValueChange and then closes the menu.
 */
package compose.dropdownmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

/**
 * The selection is held internally and starts at the first option, so callers see changes only
 * through onValueChange and cannot set the shown value from outside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> LiskovExposedDropdownMenu(
    options: List<T>,
    onValueChange: (T) -> Unit,
    labelMapper: (T) -> String,
    modifier: Modifier = Modifier
){
    // remember runs its initializer once, so the first option is chosen only on first composition
    // and later changes to options do not reset it. An empty list gives null, which shows as an
    // empty field.
    val selectedOption = remember { mutableStateOf(options.getOrNull(0)) }
    // The menu starts closed on every fresh composition.
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        // Each expand-change event flips the flag rather than using the value the box reports, so
        // a click on the anchor opens a closed menu and closes an open one.
        ExposedDropdownMenuBox(
            expanded = expanded.value ,
            onExpandedChange = { expanded.value  = !expanded.value  },
            modifier = Modifier
                .width(AppTheme.dimen.sizes.dropdownMenuWidth)
                .padding(vertical = AppTheme.dimen.sizes.spacing.cornerRadius)
        ) {
            // this is the ExposedDropdownMenuBoxScope. It is passed explicitly because
            // dropdownBoxContent is not an extension on it and still needs it for menuAnchor.
            dropdownBoxContent(selectedOption, labelMapper, expanded, options, onValueChange, this)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> dropdownBoxContent(
    selectedOption: MutableState<T?>,
    labelMapper: (T) -> String,
    expanded: MutableState<Boolean>,
    options: List<T>,
    onValueChange: (T) -> Unit,
    boxScope: ExposedDropdownMenuBoxScope,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // A null selection falls back to an empty string, so the field always has text to show.
    val label = (selectedOption.value?.let { labelMapper(it) }) ?: ""
    // The field is read-only and has a no-op change handler, so its text changes only when
    // selectedOption changes. menuAnchor ties the field to the box so the menu is placed against
    // it.
    BasicTextField(
        value = label,
        onValueChange = {}, // пользователь не редактирует вручную
        modifier = with(boxScope) { Modifier.menuAnchor() }
            .height(AppTheme.dimen.sizes.spacing.fieldHeight),
        readOnly = true,
        textStyle = LocalTextStyle.current.copy(
            color = AppTheme.colors.palette.primary,
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        ),
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            textFieldDecorationContent(label, innerTextField, interactionSource)
        }
    )
    // The same surface-colored background modifier is reused for the menu and for every item in
    // it.
    val menuModifier = Modifier.background(
        AppTheme.colors.palette.surface,
        RectangleShape
    )

    // Visibility follows the shared expanded flag, and a dismiss request only clears that flag,
    // leaving the selection untouched.
    boxScope.ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value  = false },
        modifier = menuModifier
    ) {
        dropdownItemsContent(options, labelMapper, menuModifier, onValueChange, selectedOption, expanded)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun textFieldDecorationContent(
    label: String,
    innerTextField: @Composable () -> Unit,
    interactionSource: MutableInteractionSource,
) {
    // Adds the trailing arrow icon and the theme paddings around the inner field. The bottom
    // padding reuses the top value, so vertical spacing is symmetric.
    TextFieldDefaults.DecorationBox(
        value = label,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        trailingIcon = {
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        },
        contentPadding = PaddingValues(
            start = AppTheme.dimen.sizes.spacing.paddingStart,
            top =  AppTheme.dimen.sizes.spacing.paddingTop,
            end =  AppTheme.dimen.sizes.spacing.paddingEnd,
            bottom =  AppTheme.dimen.sizes.spacing.paddingTop
        ),
        container = {
            containerContent(interactionSource)
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun containerContent(interactionSource: MutableInteractionSource) {
    // Draws the rounded background and the indicator line, which is as thick as the theme's
    // elevation dimension in both focused and unfocused states. Sharing the field's interaction
    // source lets it follow the field's focus.
    TextFieldDefaults.Container(
        enabled = true,
        isError = false,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = AppTheme.colors.palette.focusedIndicator,
            unfocusedIndicatorColor = AppTheme.colors.palette.unfocusedIndicator
        ),
        shape = RoundedCornerShape(AppTheme.dimen.sizes.spacing.cornerRadius),
        focusedIndicatorLineThickness = AppTheme.dimen.sizes.spacing.elevation,
        unfocusedIndicatorLineThickness = AppTheme.dimen.sizes.spacing.elevation
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> dropdownItemsContent(
    options: List<T>,
    labelMapper: (T) -> String,
    menuModifier: Modifier,
    onValueChange: (T) -> Unit,
    selectedOption: MutableState<T?>,
    expanded: MutableState<Boolean>,
) {
    // Items appear in list order, and equal options each get their own item. A click first stores
    // the option, then calls onValueChange with it, then collapses the menu.
    options.forEach { option ->
        DropdownMenuItem(
            text = {
                optionLabelContent(labelMapper, option)
            },
            onClick = {
                selectedOption.value = option

                onValueChange(option)
                expanded.value = false
            },
            modifier = menuModifier,
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
        )
    }
}

@Composable
private fun <T> optionLabelContent(labelMapper: (T) -> String, option: T) {
    // Each option's label is centered inside a width that wraps its content.
    LiskovText(AnnotatedString(labelMapper(option)),
        null,
        modifier = Modifier.wrapContentWidth(),
        style = AppTypography.primarySansLf.body,
        color = AppTheme.colors.palette.primary,
        textAlign = TextAlign.Center)
}
