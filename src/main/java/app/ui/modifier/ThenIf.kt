/*
 * Adds a modifier to a chain only when a condition holds.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier

/** this, followed by block()'s modifier when condition is true; this alone otherwise. */
inline fun Modifier.thenIf(condition: Boolean, block: () -> Modifier): Modifier =
    if (condition) then(block()) else this
