package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Simple shadow representation (single-layer shadow).
 * Parses CSS shadow strings like "0px 1px 3px" or "0 2px 4px 1px" into shadow properties
 * for Compose. Numeric values are taken as Dp and their units are ignored.
 */
data class CSSShadow(
  val offsetX: Dp = 0.dp,
  val offsetY: Dp = 0.dp,
  val blurRadius: Dp = 0.dp,
  val spreadRadius: Dp = 0.dp,
  val color: Color = Color.Black.copy(alpha = 0.08f) // Default black-based alpha color
) {
  companion object {
    val none = CSSShadow() // Represents no shadow (all zeros)
    val defaultLight = CSSShadow(
      offsetX = 0.dp,
      offsetY = 1.dp,                 // Equivalent to CSS "0px 1px 3px"
      blurRadius = 3.dp,
      spreadRadius = 0.dp,
      color = Color.Black.copy(alpha = 0.08f)
    )
    val defaultDark = CSSShadow(
      offsetX = 0.dp,
      offsetY = 1.dp,
      blurRadius = 3.dp,
      spreadRadius = 0.dp,
      color = Color.Black.copy(alpha = 0.08f)
    )

    // offsetX, offsetY, blur and an optional spread, each with an optional unit
    private val cssShadowRegex = """(-?\d+(?:\.\d+)?)(px|dp|rem|em)?\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?(?:\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?)?""".toRegex()

    /**
     * Parses a CSS shadow string, taking its numeric values as Dp.
     * @param cssString The CSS shadow string.
     * @param color The color of the resulting shadow.
     * @return A new CSSShadow instance, or [none] if the string is empty, "none" or not a shadow.
     */
    fun fromString(cssString: String?, color: Color = Color.Black.copy(alpha = 0.08f)): CSSShadow {
      // Null, blank and "none" in any letter case all return the shared none instance.
      if (cssString == null || cssString.isBlank() || cssString.trim().lowercase() == "none") {
        return none
      }

      // find() can match anywhere in the string, so extra text such as a trailing color is
      // ignored. Input without three numbers returns none.
      val match = cssShadowRegex.find(cssString.trim()) ?: return none

      // Group 1: offsetX value, 3: offsetY value, 5: blur value, 7: spread value
      val groups = match.groupValues
      val offsetX = groups[1].toFloatOrNull() ?: 0f
      val offsetY = groups[3].toFloatOrNull() ?: 0f
      val blur = groups[5].toFloatOrNull() ?: 0f
      // Group 7 is empty when no spread is given, so it parses to null and falls back to 0. For
      // example, "0 2px 4px" gives spread 0.dp.
      val spread = groups[7].toFloatOrNull() ?: 0f

      // Units are dropped, so "1rem" and "1px" both become 1.dp.
      return CSSShadow(offsetX.dp, offsetY.dp, blur.dp, spread.dp, color)
    }
  }
}
