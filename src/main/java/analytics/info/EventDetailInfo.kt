/*
 * Wraps one name string in an immutable value with data-class equality.
 */
package analytics.info

data class EventDetailInfo(val name: String)
