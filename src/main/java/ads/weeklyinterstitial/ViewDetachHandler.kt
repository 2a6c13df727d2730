/*
 * Acts as a one-argument callback that removes a FluidSlotFitListener from an ad view, with kind
 * choosing how much further teardown follows; every branch returns Unit.
 */
package ads.weeklyinterstitial

import android.view.ViewGroup
import android.view.ViewParent

import app.ads.FluidSlotFitListener
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView

import kotlin.jvm.functions.Function1

class ViewDetachHandler(val listener: FluidSlotFitListener, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            0 -> {
                val view = arg0 as AdView
                view.removeOnLayoutChangeListener(listener)
            }
            // Kind 1 also clears focus before detaching the view from its parent, while the else
            // branch detaches it without clearing focus. A parent that is null or is not a
            // ViewGroup leaves the view attached.
            1 -> {
                val view = arg0 as AdView
                view.removeOnLayoutChangeListener(listener)
                view.clearFocus()
                val parent: ViewParent? = view.parent
                val group = parent as? ViewGroup
                group?.removeView(view)
            }
            else -> {
                val view = arg0 as AdView
                view.removeOnLayoutChangeListener(listener)
                val parent: ViewParent? = view.parent
                val group = parent as? ViewGroup
                group?.removeView(view)
            }
        }
        return Unit
    }
}
