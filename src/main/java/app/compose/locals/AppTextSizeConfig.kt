/*
 * Exposes the shared TextSizes object through the textSize property; the constructor argument is
 * not kept.
 */
package app.compose.locals

import app.ui.theme.TextSizes
import io.talbelia.internal.functions.d_2

class AppTextSizeConfig (audioPlayer: d_2) {
    val textSize = TextSizes
}
