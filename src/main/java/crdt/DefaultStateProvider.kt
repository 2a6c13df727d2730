/*
 * Supplies EmptyValue as the default state each time it is invoked, wherever a no-argument factory
 * is expected.
 */
package crdt

object DefaultStateProvider : () -> Any? {
  override fun invoke(): Any {
    return EmptyValue
  }
}
