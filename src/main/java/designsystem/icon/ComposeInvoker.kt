/*
 * Routes a two-argument call to one of three actions chosen by kind. Each action combines the
 * constructor's first, second and amount values with the call's arguments.
 */
package designsystem.icon

import androidx.compose.runtime.Composer
import app.article.bodyitem.bannerAdContent
import app.player.PlayerStateHolder
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier as Modifier2

/**
 * Two-argument callback whose behavior is selected by [kind]; [amount] is passed
 * through to each variant.
 */
class ComposeInvoker(
    val first: Any?,
    val second: Any?,
    val amount: Float,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 and 1 render Compose content with p1 as the Composer and p2 as an Int. Every
        // other kind launches the slider handler instead.
        when (kind) {
            0 -> {
                val modifier = first as Modifier2
                val text = second as String
                val composer = p1 as Composer
                val intValue = p2 as Int
                return minusCircleContent(modifier, text, amount, composer, intValue)
            }

            1 -> {
                val part = first as AdBannerBodyPart
                val textScale = second as TextScale
                val composer = p1 as Composer
                val intValue = p2 as Int
                return bannerAdContent(part, textScale, amount, composer, intValue)
            }

            else -> {
                // p1 is not used in this branch, and p2 must be a Float.
                val scope = first as CoroutineScope
                val playerState = second as PlayerStateHolder
                val floatValue = p2 as Float
                scope.launch {
                    onSliderChanged(
                        playerState,
                        floatValue,
                        amount
                    )
                }
                // Unit is returned at once, before the launched coroutine runs onSliderChanged, so
                // the caller does not wait for it.
                return Unit
            }
        }
    }
}
