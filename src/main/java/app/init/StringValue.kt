/*
 * Wraps a single string in an internal immutable holder.
 */
package app.init

internal class StringValue(val value: String)
