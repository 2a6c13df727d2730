/*
 * Builds a media3 SubtitleView from a context. When clearStyle is set it calls a on the view;
 * otherwise it styles the view with the given colors and a bundled font. Either way, font sizes
 * and styles embedded in the subtitle stream are switched off, so only the view's own styling is
 * applied.
 */
package app.player2

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.media3.ui.SubtitleView
import com.priraro.lamarr.R
import fonts.FontLoader
import graphics.Color2
import graphics.toArgb
import subtitles.SubtitleStyle

class SubtitleViewFactory(
    val foregroundColor: Color2,
    val backgroundColor: Color2,
    val clearStyle: Boolean
) : ((Context) -> SubtitleView) {
    override fun invoke(context: Context): SubtitleView {
        val subtitleView = SubtitleView(context, null as AttributeSet?)
        if (clearStyle) {
            subtitleView.a()
        } else {
            // If the bundled font fails to load, the default typeface is used so the view is still
            // styled.
            val typeface = try {
                FontLoader.load(
                    context,
                    R.font.sans_lf_regular
                )
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
            subtitleView.setStyle(
                SubtitleStyle(
                    foregroundColor.toArgb(),
                    backgroundColor.toArgb(),
                    Color2.defaultColor.toArgb(),
                    0,
                    foregroundColor.toArgb(),
                    typeface
                )
            )
        }
        // Applied after both branches, so embedded sizes and styles are ignored whether or not
        // clearStyle is set.
        subtitleView.setApplyEmbeddedFontSizes(false)
        subtitleView.setApplyEmbeddedStyles(false)
        return subtitleView
    }

}
