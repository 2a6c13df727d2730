/*
 * Holds the broadcast-receiver tracker tag string, produced once through Logger.tagWithPrefix.
 */
package constraints2

import androidx.work.Logger

internal object BroadcastReceiverTrackerTag
{
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
