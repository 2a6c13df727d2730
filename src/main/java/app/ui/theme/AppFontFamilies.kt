/*
 * The two font families the app's text styles are built on, a sans and a serif.
 * The app's own typefaces are not in the repository; until the build supplies font resources
 * (R.font.sans_lf_* and R.font.serif_osf_*), the platform's sans and serif families stand in.
 */
package app.ui.theme

import androidx.compose.ui.text.font.FontFamily

object AppFontFamilies {
    val sans: FontFamily = FontFamily.SansSerif
    val serif: FontFamily = FontFamily.Serif
}
