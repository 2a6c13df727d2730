/*
 * The height that an ad slot reserves for its ad.
 */
package app.bugs2

import androidx.compose.ui.unit.Dp

data class AdSlotSize(val height: Dp)
