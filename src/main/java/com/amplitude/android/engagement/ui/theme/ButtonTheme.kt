package com.amplitude.android.engagement.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * Contains functions to access the current theme values provided at the call site's position in
 * the hierarchy.
 */
object ButtonTheme {
    /**
     * Retrieves the current colors at the call site's position in the hierarchy.
     */
    val colorScheme: ButtonColors
        /**
         * Outside any ButtonTheme scope, every color here is Color.Unspecified.
         */
        @Composable
        get() = LocalButtonColorScheme.current

    /**
     * Retrieves the current shape at the call site's position in the hierarchy.
     */
    val shape: Shape
        @Composable
        get() = LocalButtonShape.current.container

    /**
     * Retrieves the current padding value at the call site's position in the hierarchy.
     */
    val padding: Float
        /**
         * Unwrapped from Dp, so the number is in dp units; it is 8 when no ButtonTheme encloses
         * the caller.
         */
        @Composable
        get() = LocalButtonPadding.current.value

    /**
     * Retrieves the current height value at the call site's position in the hierarchy.
     */
    val height: Float
        /**
         * In dp units; it is 32 when no ButtonTheme encloses the caller.
         */
        @Composable
        get() = LocalButtonHeight.current.value
}
