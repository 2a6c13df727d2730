/*
 * The app's font groups, provided by LiskovTheme down the composition: one local for each face
 * (primary sans and serif with lining, old-style or small-cap figures, the secondary 1843 faces and
 * the display sans). Outside a LiskovTheme each local gives a group of its own.
 */
package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.fonts.PrimarySansDisplayLf
import app.fonts.PrimarySansLf
import app.fonts.PrimarySansOsf
import app.fonts.PrimarySansSc
import app.fonts.PrimarySerifLf
import app.fonts.PrimarySerifOsf
import app.fonts.PrimarySerifSc
import app.fonts.Secondary1843Lf
import app.fonts.Secondary1843Osf

object LocalFonts {
    val primarySerifOsf: ProvidableCompositionLocal<PrimarySerifOsf> = staticCompositionLocalOf { PrimarySerifOsf() }
    val primarySerifSc: ProvidableCompositionLocal<PrimarySerifSc> = staticCompositionLocalOf { PrimarySerifSc() }
    val primarySerifLf: ProvidableCompositionLocal<PrimarySerifLf> = staticCompositionLocalOf { PrimarySerifLf() }
    val primarySansOsf: ProvidableCompositionLocal<PrimarySansOsf> = staticCompositionLocalOf { PrimarySansOsf() }
    val primarySansSc: ProvidableCompositionLocal<PrimarySansSc> = staticCompositionLocalOf { PrimarySansSc() }
    val primarySansLf: ProvidableCompositionLocal<PrimarySansLf> = staticCompositionLocalOf { PrimarySansLf() }
    val secondary1843Osf: ProvidableCompositionLocal<Secondary1843Osf> = staticCompositionLocalOf { Secondary1843Osf() }
    val secondary1843Lf: ProvidableCompositionLocal<Secondary1843Lf> = staticCompositionLocalOf { Secondary1843Lf() }
    val primarySansDisplayLf: ProvidableCompositionLocal<PrimarySansDisplayLf> =
        staticCompositionLocalOf { PrimarySansDisplayLf() }
}
