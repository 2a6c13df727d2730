/*
 * Holds the broadcast-receiver tracker tag string, produced once through z_2.f.
 */
package constraints2

import ww.z_2

internal object BroadcastReceiverTrackerTag
{
    @JvmField
    val TAG: String = z_2.f("BrdcstRcvrCnstrntTrckr")
}
