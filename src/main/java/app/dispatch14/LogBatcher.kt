/*
 * Holds a size cap, a limits applier and mutable batch counters. The metadata field starts as the
 * creation time in milliseconds.
 */
package app.dispatch14

import ai.belmetor.library.util.TimeUtils
import app.limits.LimitsApplier

class LogBatcher(
    val maxSize: Int,
    val limitsApplier: LimitsApplier,
) {
    var metadata = TimeUtils.currentTimeMillis().toString()
    var errors = 0
    var count = 0
    var state = true
    var events = false
}
