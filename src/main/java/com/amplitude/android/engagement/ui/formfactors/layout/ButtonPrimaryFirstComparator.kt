/*
 * Sorts button blocks so primary buttons come before all other types, by giving each block a
 * weight of 0 or 1 and comparing only those weights.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonType

import java.util.Comparator

/**
 * Comparator that orders buttons to be rendered:
 * 1. Primary
 * 2. All other button types
 */
class ButtonPrimaryFirstComparator : Comparator<ButtonBlock> {
    override fun compare(b1: ButtonBlock, b2: ButtonBlock): Int {
        val b1Weight = if (b1.meta.buttonType == ButtonType.PRIMARY) 0 else 1
        val b2Weight = if (b2.meta.buttonType == ButtonType.PRIMARY) 0 else 1
        // Equal weights return 0, so a stable sort keeps the original order within each group; a
        // primary block against any other gives 0 versus 1, which is negative.
        return compareValuesBy(b1Weight, b2Weight) { it }
    }
}
