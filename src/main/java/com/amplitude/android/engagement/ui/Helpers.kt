package com.amplitude.android.engagement.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.types.ImageMeta

/**
 * Applies [modifier] on top of this modifier only when [condition] is true.
 */
@Composable
fun Modifier.conditional(
    condition: Boolean,
    @Suppress("ktlint:standard:function-naming")
    modifier: @Composable Modifier.() -> Modifier,
): Modifier {
    return if (condition) {
            // The lambda gets a fresh Modifier, not this, so then() appends only its result
            // without duplicating the existing chain.
            then(modifier(Modifier))
        } else {
            this
        }
}

@Suppress("MagicNumber")
/**
 * Parse a CSS-like scale string into a Float multiplier (default 1.0).
 * Accepts values like "100%", "80%", "0.9", "1.05".
 * Notes:
 * - If given a percentage (e.g. "100%") converts to 1.0
 * - If given a raw float (e.g. "0.9") it's used directly
 * - Returns 1.0 on parse failure
 */
fun ImageMeta.getImageScale(): Float {
    val raw = style?.scale?.trim()
    if (raw.isNullOrEmpty()) return 1f
    // Example: "80%" gives 0.8 and "1.05" gives 1.05; "abc%" or "abc" fall back to 1.0.
    return if (raw.endsWith("%")) {
        (raw.dropLast(1).toFloatOrNull()?.div(100f)) ?: 1f
    } else {
        raw.toFloatOrNull() ?: 1f
    }
}
