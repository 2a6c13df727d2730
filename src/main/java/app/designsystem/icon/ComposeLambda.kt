/*
 * Packs a fixed set of captured values into one object that acts as a two-argument function. The
 * kind value, set at construction, picks which target gets the captured values plus the two
 * runtime arguments. Kinds 0 to 2 pass everything, with the Composer and an Int, to a composable.
 * Any other kind starts a drag on a swipe state.
 */
package app.designsystem.icon

import ads.nativead.compose.NativeCustomFormatAdBannerStyle
import ads.nativead.compose.NativeCustomFormatAdPlaceholders
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.article.qna.QnaBodyRenderer
import app.consent.ConsentRecord
import app.ui.button.ButtonShape
import app.ui.swipe.SwipeDismissState
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Two-argument lambda whose body is chosen by [kind]; [first], [second] and [amount] are the captured values.
class ComposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val amount: Float,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 1, so the values must match that branch's casts: amount, then a ButtonShape
     * and a banner style.
     */
    constructor(amount: Float, first: ButtonShape, second: NativeCustomFormatAdBannerStyle) :
        this(first, second, amount, 1)

    /**
     * Each branch casts its captured and runtime values to exact types, so a value of another
     * type, or a null where a non-null type is expected, makes the cast throw rather than be
     * skipped.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (kind) {
            0 -> MinusCircleIconPreviews.minusCircleContent(
                first as Modifier,
                second as String,
                amount,
                arg1 as Composer,
                arg2 as Int,
            )
            1 -> NativeCustomFormatAdPlaceholders.headerBar(
                amount,
                first as ButtonShape,
                second as NativeCustomFormatAdBannerStyle,
                arg1 as Composer,
                arg2 as Int,
            )
            2 -> QnaBodyRenderer.renderAdBanner(
                first as AdBannerBodyPart,
                second as TextScale,
                amount,
                arg1 as Composer,
                arg2 as Int,
            )
            else -> {
                // Every kind outside 0 to 2 lands here, for example kind 3 and also kind 7 or -1.
                val coroutineScope = first as CoroutineScope
                val state = second as SwipeDismissState
                arg1 as ConsentRecord
                val value = arg2 as Float
                // The drag runs in a new coroutine on the captured scope, so invoke returns Unit
                // right away without waiting for it, and the drag runs only while that scope stays
                // active.
                coroutineScope.launch {
                    state.drag(value, amount)
                }
                Unit
            }
        }
    }
}
