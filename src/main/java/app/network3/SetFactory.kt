/*
 * Function object that returns a new insertion-ordered set holding the internet and validated
 * capability constants on every call.
 */
package app.network3

import android.net.NetworkCapabilities

object SetFactory : () -> Set<Int> {
    override fun invoke(): Set<Int> {
        val set: MutableSet<Int> = LinkedHashSet()
        set.add(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        set.add(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        return set
    }
}
