/*
 * Applies URL settings to an e0_2 value. Variant 0 passes w.b to client.c and any other variant
 * passes w.c. Both then append the stored parameters as path segments to the first argument, and
 * the second argument is unused.
 */
package network

import sd1.c_2
import util.AppUtils
import app.http.e0_2
import app.http.w

class UrlBuilder(val client: c_2, val parameters: List<String>, val variant: Int) :
    Function2<e0_2, e0_2, Unit> {
    override fun invoke(
        p1: e0_2,
        p2: e0_2
    ) {
        when (variant) {
            0 -> {
                client.c(w.b)
                AppUtils.appendPathSegments(
                    p1,
                    parameters
                )
            }
            else -> {
                client.c(w.c)
                AppUtils.appendPathSegments(
                    p1,
                    parameters
                )
            }
        }
    }
}
