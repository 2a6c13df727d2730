/*
 * Produces the per-index item renderer for a compact rating scale. Each index becomes a full-width
 * toggle button labelled with its rating value, with no padding override.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import androidx.compose.ui.Modifier

/**
 * The value is startValue plus index, so with startValue 0, index 4 shows "4" and is selected when
 * selectedRating is 4. The handler is remembered per onSelect and value.
 */
@Composable
private fun RatingScaleCompactButton(
    startValue: Int,
    selectedRating: Int?,
    onSelect: (Int) -> Unit,
    formTheme: FormControlTheme,
): @Composable (Int) -> Unit =
    { index ->
        val value = startValue + index
        RatingToggleButton(
            label = value.toString(),
            isSelected = selectedRating == value,
            onSelect = remember(onSelect, value) { { onSelect(value) } },
            formTheme = formTheme,
            buttonModifier = Modifier.fillMaxWidth(1f),
        )
    }
