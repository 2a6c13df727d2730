/*
 * Builds a new Rect from four edge values and tells the Android autofill manager that the view
 * with this id was entered at that rectangle.
 */
package autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

class AutofillViewEnteredLambda(
    val host: ViewHost,
    val viewId: Int,
) : Function4<Int, Int, Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int, p3: Int, p4: Int) {
        val rect = Rect(p1, p2, p3, p4)
        val mgr = host.dispatcher.autofillManager as AutofillManager
        mgr.notifyViewEntered(host.view, viewId, rect)
    }
}
