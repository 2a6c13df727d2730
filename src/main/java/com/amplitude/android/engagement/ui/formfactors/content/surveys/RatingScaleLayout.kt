/*
 * Computes cell widths and row splits for rating-scale cells. The usable width is the theme's
 * maximum content width for the step minus padding on both sides. The theme overloads pass that
 * width and the form-control gap into the plain calculations. Flow layouts wrap as many cells per
 * row as fit, while the NPS layout either stays on one row or splits into two.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.theme.Theme
import kotlin.math.max

object RatingScaleLayout {
    fun contentMaxWidth(theme: Theme, step: NudgeStep): Float = theme.maxContentWidth(step) - theme.padding * 2

    fun flowItemsPerRow(cellWidth: Float, spacing: Float, maxWidth: Float): Int {
        // Solves n*cell + (n-1)*spacing <= maxWidth for n. For example, cell 40, spacing 8 and
        // width 200 give 208/48, so 4 per row, and never fewer than 1.
        return max(1, ((maxWidth + spacing) / (cellWidth + spacing)).toInt())
    }

    fun flowRowCount(itemCount: Int, cellWidth: Float, spacing: Float, maxWidth: Float): Int {
        if (itemCount <= 0) return 0
        val itemsPerRow = flowItemsPerRow(cellWidth, spacing, maxWidth)
        // Rounds up so a partially filled last row still counts as a row.
        return (itemCount + itemsPerRow - 1) / itemsPerRow
    }

    fun flowUsesMultipleRows(itemCount: Int, cellWidth: Float, spacing: Float, maxWidth: Float): Boolean {
        return flowRowCount(itemCount, cellWidth, spacing, maxWidth) > 1
    }

    fun flowUsesMultipleRows(theme: Theme, itemCount: Int, cellWidth: Float, step: NudgeStep): Boolean {
        return flowUsesMultipleRows(itemCount, cellWidth, theme.formControlGaps, contentMaxWidth(theme, step))
    }

    fun npsCellWidth(fontSizeBase: Float, fixedPadding: Float = 8f): Float = fontSizeBase * 1.5f + fixedPadding * 2

    fun numberCellWidth(fontSizeBase: Float, formPadding: Float): Float = fontSizeBase * 1.5f + formPadding * 2

    fun npsUsesTwoRows(itemCount: Int, cellWidth: Float, spacing: Float, maxWidth: Float): Boolean {
        // Measures one row with gaps only between cells, so zero items measure 0 and never split.
        return itemCount * cellWidth + max(itemCount - 1, 0) * spacing > maxWidth
    }

    fun npsUsesTwoRows(theme: Theme, itemCount: Int, cellWidth: Float, step: NudgeStep): Boolean {
        return npsUsesTwoRows(itemCount, cellWidth, theme.formControlGaps, contentMaxWidth(theme, step))
    }

    fun npsTopRowCount(itemCount: Int, usesTwoRows: Boolean): Int {
        // Odd counts put the extra cell on top, so 11 gives 6 above and 5 below.
        return if (usesTwoRows) (itemCount + 1) / 2 else itemCount
    }
}
