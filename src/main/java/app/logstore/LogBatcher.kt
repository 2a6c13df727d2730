/*
 * Holds batching state: a fixed capacity and limits delegate, plus mutable counters, flags and a
 * creation-time string.
 */
package app.logstore

import ai.belmetor.library.util.TimeUtils
import app.deeplink2.MultiDelegate

class LogBatcher(val capacity: Int, val limitsApplier: MultiDelegate) {
    var count = 0
    var enabled = true
    var flushing = false
    var createdAt = TimeUtils.currentTimeMillis().toString()
    var maxCount = 0
}
