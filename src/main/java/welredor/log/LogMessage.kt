/*
 * One log entry as published on the logger's shared channel; being a data class, entries compare
 * by value.
 */
package welredor.log

internal data class LogMessage(val tag: String, val priority: Int, val message: String)
