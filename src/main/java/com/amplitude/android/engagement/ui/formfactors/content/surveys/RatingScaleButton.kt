/*
 * Produces the per-index item renderer for a full-size rating scale. Each index becomes a
 * full-width toggle button labelled with its rating value.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import androidx.compose.ui.Modifier

/**
 * The value is startValue plus index, so with startValue 1, index 2 shows "3" and is selected only
 * when selectedRating is 3. The remembered handler is rebuilt only when onSelect or value changes,
 * and fixedPadding sets the inner vertical padding.
 */
@Composable
private fun RatingScaleButton(
    startValue: Int,
    selectedRating: Int?,
    onSelect: (Int) -> Unit,
    formTheme: FormControlTheme,
    fixedPadding: Float?,
): @Composable (Int) -> Unit =
    { index ->
        val value = startValue + index
        RatingToggleButton(
            label = value.toString(),
            isSelected = selectedRating == value,
            onSelect = remember(onSelect, value) { { onSelect(value) } },
            formTheme = formTheme,
            buttonModifier = Modifier.fillMaxWidth(1f),
            innerVerticalPadding = fixedPadding,
        )
    }
