/*
 * A one-argument function whose behaviour is chosen by kind. Kind 0 shows the view, sizing it from
 * a ColorConstants argument and colouring it with the primary colour. Kind 1 wraps a kind-2
 * instance in ViewReady, and any other kind returns the view.
 */
package app.click

import account.HistoryState
import account.ViewReady
import android.content.Context
import android.view.View
import anr.CoreHelper
import app.theme.ColorConstants

class ViewLambda(
    private val view: View,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                val properties = it as ColorConstants
                view.visibility = View.VISIBLE
                // Negative heights clamp to 0, so -5 gives 0.
                view.layoutParams.height = properties.height.coerceAtLeast(0)

                CoreHelper.getInstance()
                view.setBackgroundColor(CoreHelper.getPrimaryColor())
                Unit
            }

            1 -> {
                it as HistoryState
                ViewReady(
                    ViewLambda(view, 2),
                )
            }

            else -> {
                it as Context
                view
            }
        }
    }
}
