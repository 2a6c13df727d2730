/*
 * Holds one drop-down menu entry as a label, an optional composable icon and a click callback.
 */
package app.compose

import androidx.compose.runtime.Composable

data class LiskovDropdownMenuItem(
    val text: String,
    val icon: @Composable (() -> Unit)?,
    val onClick: () -> Unit,
)
