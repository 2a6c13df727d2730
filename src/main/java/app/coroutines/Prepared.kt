/*
 * A controller case carrying one prepared schedule, compared by value.
 */
package app.coroutines

data class Prepared(val schedule: PreparedSchedule) : AudioQueueController()
