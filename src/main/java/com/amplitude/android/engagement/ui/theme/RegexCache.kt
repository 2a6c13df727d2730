/*
 * Holds precompiled regular expressions for CSS-style values, covering px lengths, rgb/rgba
 * colors, relative rgb colors, color-mix and var() references, so each pattern is compiled only
 * once.
 */
package com.amplitude.android.engagement.ui.theme

/**
 * Cached regular expressions to avoid recompilation for frequently used patterns.
 */
object RegexCache {
    val pxRegex = Regex("^\\d+(\\.\\d+)?px$")
    val rgbRelativeRgbRegex = Regex("rgb\\(from rgb\\((\\d+), (\\d+), (\\d+)\\) r g b / (\\.\\d+)\\)")
    val rgbRelativeHexRegex = Regex("rgb\\(from #([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8}) r g b / (\\.\\d+|\\d+(\\.\\d+)?)\\)")
    /**
     * Group 4 is the optional alpha (with its fraction in group 5), group 6 the mix percentage,
     * and group 7 white or black.
     */
    val colorMixRegex = Regex("color-mix\\(in srgb, rgba?\\((\\d+), (\\d+), (\\d+)(?:, (\\d+(\\.\\d+)?))?\\) (\\d+)%?, (white|black)\\)")
    val rgbaRegex = Regex("rgba?\\((\\d+), (\\d+), (\\d+)(?:, (\\d+(\\.\\d+)?))?\\)")
    val cssVarRegex = Regex("var\\(--([\\w-]+)\\)")
}
