/*
 * Wraps a delegate as an untyped two-argument function so callers can pass Any? values. The
 * selector decides which casts apply and where the call goes.
 */
package app.settings.compose

import insider.onboarding.renderProvidedContent
import androidx.compose.runtime.Composer
import app.swipe.surfaceContent

/**
 * Forwarding function - passes its arguments to the delegate or to a content renderer, chosen by [selector]
 */
class ForwardingFunction2(
    val delegate: Function2<*, *, *>,
    val selector: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            // Selectors 0 to 4 all cast the arguments to Int and String and call the delegate
            // directly. Arguments of any other type throw ClassCastException.
            0, 1 -> {
                (delegate as Function2<Int, String, Unit>).invoke(p1 as Int, p2 as String)
                Unit
            }
            2, 3 -> {
                (delegate as Function2<Int, String, Unit>).invoke(p1 as Int, p2 as String)
                Unit
            }
            4 -> {
                (delegate as Function2<Int, String, Unit>).invoke(p1 as Int, p2 as String)
                Unit
            }
            // Selector 5 goes to surfaceContent. Every other value, including negatives, goes to
            // renderProvidedContent.
            5 -> surfaceContent(p1 as Composer, p2 as Int, delegate as Function2<Composer, Int, Unit>)
            else -> renderProvidedContent(p1 as Composer, p2 as Int, delegate as Function2<Composer, Int, Unit>)
        }
    }
}
