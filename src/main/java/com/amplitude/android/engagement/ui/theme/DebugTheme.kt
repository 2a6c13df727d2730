/*
 * Collects fixed spacing, text-size, color and debug-button dimension values in one stateless
 * singleton, so Compose UI code reads shared constants instead of repeating literals.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DebugTheme {

  // Spacing
  val smallGaps = 8.dp
  /**
   * dp and sp come from Compose unit extensions, and sp sizes also follow the user's font scale.
   */
  val mediumGaps = 16.dp

  // Font sizes
  val fontSizeSmall = 14.sp
  val fontSizeMedium = 16.sp
  val fontSizeLarge = 17.sp

  // Modal Background
  val modalBackground = Color(0xFFF4F5F6)

  // Row
  val rowBackground = Color.White
  /**
   * Same value as monochromeMinus03.
   */
  val rowBorder = Color(0xFFDEDFE2)

  // Monochrome
  val monochromePlus02 = Color(0xFF5A5E68)
  val monochromePlus05 = Color(0xFF1E2024)
  val monochromeBase = Color(0xFF8A8E99)
  val monochromeMinus03 = Color(0xFFDEDFE2)
  val monochromeMinus05 = Color(0xFFFFFFFF)

  // Notice
  val alertNoticeBase = Color(0xFFE77427)
  val alertNoticePlus02 = Color(0xFF9D5125)
  val alertNoticeMinus01 = Color(0xFFFADECD)
  val alertNoticeMinus02 = Color(0xFFFDF5F1)

  // Informative
  val alertInformativePlus02 = Color(0xFF0F307B)
  val alertInformativeMinus01 = Color(0xFFD5E9FF)
  val alertInformativeMinus02 = Color(0xFFEBF5FF)

  // Error
  val alertErrorBase = Color(0xFFD32F2F)

  // Positive
  val alertPositivePlus02 = Color(0xFF0A7640)

  // Analytics Core
  val analyticsCorePlus05 = Color(0xFF071840)
  val analyticsCorePrimaryBase = Color(0xFF1E61F0)

  // Debug button dimensions
  val debugButtonSize = 50.dp
  val debugButtonBorderSize = 4.dp
  /**
   * Half of debugButtonSize, so a 50.dp button with 25.dp corners rounds into a full circle.
   */
  val debugButtonRadius = 25.dp
}
