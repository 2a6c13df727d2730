/*
 * Wraps a deferred Step as a serializable CRDT state. Its constructors build that deferred value
 * from a Step, from commands with a chain, from a bare chain, or from a key map held as an
 * unbounded object node. The accessors read the chain of the current step and unwrap it as a
 * CountLimit or an Unbounded, returning null when the shape does not match.
 */
package crdt

import app.coroutines9.CommandsTransform
import app.serial.WithSerializer

@WithSerializer(with = CrdtStateSerializer::class)
internal data class CrdtState(
  val state: Deferred<Step>
) {
  constructor(step: Step) : this(ComparableValue(step))

  constructor(commands: List<SizedValue>, chain: CommandChain) : this(Step(a = commands, b = chain))

  constructor(chain: Chain) : this(Step(a = null, b = chain))

  constructor(value: Map<Comparable<*>?, CrdtState>) : this(ObjectNode(Unbounded(value)))

  /**
   * Builds a new state whose deferred step applies the given commands through a CommandsTransform.
   */
  fun withCommands(commands: List<SizedValue>): CrdtState {
    return CrdtState(
      state = state.withTransform(CommandsTransform(commands = commands))
    )
  }

  fun asCountLimit(): CountLimit? = (state.value()?.b as? ValueNode)?.value as? CountLimit

  fun asUnbounded(): Unbounded? {
    return when (val chain = state.value()?.b) {
      is ObjectNode -> chain.sequence as? Unbounded
      is UniqueNode -> chain.sequence as? Unbounded
      else -> null
    }
  }

  override fun toString() = "CRDTState(state=$state)"

  companion object {
    /**
     * EMPTY holds EmptyValue, which ValueSelector.UNBOUNDED_SELECTOR treats as an absent state.
     */
    val EMPTY = CrdtState(state = EmptyValue)
  }
}
