/*
 * Writes four edge values into the host's shared bounds, then asks the Android autofill manager to
 * request autofill for the holder node's semantics id within them.
 */
package autofill

import android.view.autofill.AutofillManager

import layout.LayoutNode

class AutofillRequestLambda(
    val host: ViewHost,
    val holder: LayoutNode,
) : Function4<Int, Int, Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int, p3: Int, p4: Int) {
        // The shared bounds are updated first, so the request below receives this call's
        // rectangle.
        host.bounds.set(p1, p2, p3, p4)
        val id = holder.semanticsId
        val mgr = host.dispatcher.autofillManager as AutofillManager
        mgr.requestAutofill(host.view, id, host.bounds)
    }
}
