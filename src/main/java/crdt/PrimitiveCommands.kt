/*
 * Wraps a mutable list of sized command values as an inline value class.
 */
package crdt

@JvmInline
internal value class PrimitiveCommands(val commands: ArrayList<SizedValue>)
