/*
 * Builds the list of constraint controllers, either from the trackers in a j_2 or from a list the
 * caller supplies, and exposes it read-only.
 */
package constraints

import android.content.Context
import android.net.ConnectivityManager
import app.flow.emit.c_2
import app.flow.emit.d_2
import app.flow.emit.e_2
import app.flow.emit.f_2
import dx.j_2
import java.util.Collections

class ConstraintControllers {
    /**
     * Set once by whichever constructor runs; the trackers path yields eight entries in a fixed
     * order.
     */
    val controllers: List<d_2>

    constructor(trackers: j_2) {
        val batteryNotLowEmitter =
            c_2(
                trackers.b
            )
        val batteryChargingEmitter = c_2(
            trackers.c, 0.toByte()
        )
        val storageNotLowEmitter = c_2(
            trackers.e, '\u0000'
        )
        val networkEmitter = c_2(
            trackers.d, 2
        )
        val networkUnmeteredEmitter = c_2(
            trackers.d, 3
        )
        val networkNotRoamingEmitter = f_2(
            trackers.d
        )
        val networkMeteredEmitter = e_2(
            trackers.d
        )


        // Constructors never return null, so listOfNotNull keeps all eight; the cast throws if the
        // connectivity service is missing.
        controllers = listOfNotNull(
            batteryNotLowEmitter,
            batteryChargingEmitter,
            storageNotLowEmitter,
            networkEmitter,
            networkUnmeteredEmitter,
            networkNotRoamingEmitter,
            networkMeteredEmitter,
            NetworkConnectivityController(
                trackers.a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            )
        )


    }

    /**
     * The wrapper is a view, so later changes to the passed list show through.
     */
    constructor(controllers: ArrayList<d_2>) {
        this.controllers = Collections.unmodifiableList(controllers)
    }
}
