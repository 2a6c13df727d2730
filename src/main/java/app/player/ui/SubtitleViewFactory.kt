/*
 * Creates a media3 SubtitleView for a Context. When hideSubtitles is set it calls a() on the view.
 * Otherwise it gives the view a style built from the stored Long colours and a sans font. In both
 * cases the view ignores embedded sizes and styles.
 */
package app.player.ui

import android.content.Context
import android.graphics.Typeface
import androidx.media3.ui.SubtitleView

class SubtitleViewFactory(
    val textColor: Long,
    val backgroundColor: Long,
    val hideSubtitles: Boolean,
) : kotlin.jvm.functions.Function1<Context, SubtitleView> {
    override fun invoke(context: Context): SubtitleView {
        return SubtitleView(context, null).also { playerView ->
            
            if (hideSubtitles) {
                playerView.a()
            } else {
                // If loading the bundled regular font throws, the view falls back to
                // Typeface.DEFAULT instead of failing.
                val regularTypeface = try {
                    lp.j_2.a(context, com.priraro.lamarr.R.font.sans_lf_regular)
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
                
                // Each colour is converted from Long to an ARGB int first. textColor fills both
                // the first and the fifth slot, with 0 in between.
                playerView.setStyle(
                    ku.d_2(
                        ym.x_2.toArgb_8_81llA(textColor),
                        ym.x_2.toArgb_8_81llA(backgroundColor),
                        ym.x_2.toArgb_8_81llA(ym.u.j),
                        0,
                        ym.x_2.toArgb_8_81llA(textColor),
                        regularTypeface,
                    )
                )
            }
            
            // We set these to false, so our defined styling is always shown on the player.
            playerView.setApplyEmbeddedFontSizes(false)
            playerView.setApplyEmbeddedStyles(false)
        }
    }
}
