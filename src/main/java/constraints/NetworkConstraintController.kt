/*
 * Reports whether a work spec carries a network requirement and supplies a flow of Boolean
 * constraint state built by MultiStepSuspendLambda. Method a is true when the spec's j.a() is
 * non-null. Method c throws IllegalStateException for any such spec and otherwise returns false.
 */
package constraints

import android.net.ConnectivityManager
import app.flow.tasks.MultiStepSuspendLambda
import cx.d_2
import app.ads4.o_2
import flow.c_2
import flow.u
import ww.f_2

class NetworkConstraintController(
    val connManager: ConnectivityManager,
) : d_2 {
    override fun a(workSpec: o_2): Boolean {
        return workSpec.j.a() != null
    }

    override fun b(constraints: f_2): c_2<Boolean> {
        return u.i(MultiStepSuspendLambda(constraints, this, null, 14))
    }

    override fun c(workSpec: o_2): Boolean {
        if (a(workSpec)) {
            throw IllegalStateException("isCurrentlyConstrained() must never be called on" + "NetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms " + "where NetworkRequest isn't supported")
        }
        return false
    }
}
