/*
 * Holds named function objects that the CRDT types use to pick keys, advance states, rebuild
 * nodes, and render sequences as expressions, numbers, strings or JSON objects. Each selector
 * delegates invoke to its wrapped lambda. The rendering selectors come in families, with one
 * variant for each of Unbounded, Windowed, UniqueLimit and CountLimit.
 */
package crdt

import com.google.android.gms.internal.measurement.c4_2
import expressions.ExpressionFactory
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class ValueSelector<T, R>(
  val selectedBy: (T) -> R
) : (T) -> R {
  override fun invoke(value: T): R = selectedBy(value)

  companion object {
    // CountLimit.rest uses this to sort a group by its keys.
    val KEY_SELECTOR =
      ValueSelector<Map.Entry<Comparable<*>?, CrdtState>, Comparable<*>?> {
        it.key
      }

    // Returns null for EmptyValue, so Unbounded.tail drops that entry. Any other state is
    // rewrapped with STEP_NEXT applied to its deferred step.
    val UNBOUNDED_SELECTOR =
      ValueSelector<CrdtState, CrdtState?> {
        when (it.state) {
          is EmptyValue -> null
          else -> CrdtState(it.state.withTransform(STEP_NEXT))
        }
      }

    // Keeps the commands of the step and replaces its chain with that chain's next.
    val STEP_NEXT =
      ValueSelector<Step, Step> {
        Step(a = it.a, b = it.b.next())
      }

    // Computes the same step as STEP_NEXT.
    val STEP_NEXT_ALT =
      ValueSelector<Step, Step> {
        Step(a = it.a, b = it.b.next())
      }

    // Wraps the rest of a sequence in an ObjectNode. For a CountLimit or a UniqueLimit, this
    // carries the raised limit.
    val OBJECT_NODE_REST =
      ValueSelector<Sequence2, ObjectNode> {
        ObjectNode(it.rest())
      }

    // Wraps the rest of a sequence in a UniqueNode.
    val UNIQUE_NODE_REST =
      ValueSelector<Sequence2, UniqueNode> {
        UniqueNode(it.rest())
      }

    // Any array or object yields the fixed text "{bad cutoff}" whatever its contents.
    val BAD_CUTOFF_ARRAY =
      ValueSelector<JsonArray, Expression?> {
        TextValue(
          "{bad cutoff}"
        )
      }

    val BAD_CUTOFF_OBJECT =
      ValueSelector<JsonObject, Expression?> {
        TextValue(
          "{bad cutoff}"
        )
      }

    val STRING_TEXT =
      ValueSelector<String, Expression?> {
        TextValue(
          text = it
        )
      }

    // Wraps a number in a ComparableValue so it can serve as a deferred value.
    val COMPARABLE_WRAP =
      ValueSelector<Number, Deferred<Number>> {
        ComparableValue(it)
      }

    // Arrays and objects are labelled with fixed placeholder text instead of their contents.
    val ARRAY_LABEL =
      ValueSelector<JsonArray, Expression?> {
        TextValue(
          "{Array}"
        )
      }

    val OBJECT_LABEL =
      ValueSelector<JsonObject, Expression?> {
        TextValue(
          "{object}"
        )
      }

    // Yields no expression for an unbounded sequence.
    val NULL_UNBOUNDED =
      ValueSelector<Unbounded, Expression?> {
        null
      }

    // A windowed sequence is labelled "w".
    val WINDOWED_W =
      ValueSelector<Windowed, Expression?> {
        ExpressionFactory.ofString("w")
      }

    // A count of one gives "u", and n = 3 gives "u3".
    val UNIQUE_U =
      ValueSelector<UniqueLimit, Expression?> {
        if (it.n == 1) ExpressionFactory.ofString("u") else ExpressionFactory.ofString("u${it.n}")
      }

    // In the same way, a count of one gives "x", and n = 3 gives "x3".
    val COUNT_X =
      ValueSelector<CountLimit, Expression?> {
        if (it.n == 1) ExpressionFactory.ofString("x") else ExpressionFactory.ofString("x${it.n}")
      }

    val NULL_UNBOUNDED_ALT =
      ValueSelector<Unbounded, Expression?> {
        null
      }

    // Windowed reads its key, while UniqueLimit and CountLimit read their limit. A null value
    // passes null to ofNumber, and a value that is not a Number fails the cast.
    val WINDOWED_NUMBER =
      ValueSelector<Windowed, Expression?> {
        ExpressionFactory.ofNumber((it.key as Number?)?.toNumber())
      }

    val UNIQUE_NUMBER =
      ValueSelector<UniqueLimit, Expression?> {
        ExpressionFactory.ofNumber((it.limit as Number?)?.toNumber())
      }

    val COUNT_NUMBER =
      ValueSelector<CountLimit, Expression?> {
        ExpressionFactory.ofNumber((it.limit as Number?)?.toNumber())
      }

    // Turns each key into the string of its toNumber value and each state into the output of
    // c4_2.S. Each key must be a non-null Number, or the cast fails.
    val UNBOUNDED_MAP_JSON:
        ValueSelector<Unbounded, JsonObject> =
      ValueSelector {
        val mapped =
          it.value.map {
            (it.key as Number).toNumber().toString() to
                c4_2.S(it.value)
          }.toMap()
        JsonObject(mapped)
      }

    // Applies the same conversion to the group of a Windowed, a UniqueLimit or a CountLimit.
    val WINDOWED_MAP_JSON:
        ValueSelector<Windowed, JsonObject> =
      ValueSelector {
        val mapped =
          it.group.map {
            (it.key as Number).toNumber().toString() to
                c4_2.S(it.value)
          }.toMap()
        JsonObject(mapped)
      }

    val UNIQUE_MAP_JSON:
        ValueSelector<UniqueLimit, JsonObject> =
      ValueSelector {
        val mapped =
          it.group.map {
            (it.key as Number).toNumber().toString() to
                c4_2.S(it.value)
          }.toMap()
        JsonObject(mapped)
      }

    val COUNT_MAP_JSON:
        ValueSelector<CountLimit, JsonObject> =
      ValueSelector {
        val mapped =
          it.group.map {
            (it.key as Number).toNumber().toString() to
                c4_2.S(it.value)
          }.toMap()
        JsonObject(mapped)
      }

    val NULL_UNBOUNDED_BIS =
      ValueSelector<Unbounded, Expression?> {
        null
      }

    // The string variants read the key or the limit as a String, and null falls back to an empty
    // string.
    val WINDOWED_STRING =
      ValueSelector<Windowed, Expression?> {
        ExpressionFactory.ofString(it.key as String? ?: "")
      }

    val UNIQUE_STRING =
      ValueSelector<UniqueLimit, Expression?> {
        ExpressionFactory.ofString(it.limit as String? ?: "")
      }

    val COUNT_STRING =
      ValueSelector<CountLimit, Expression?> {
        ExpressionFactory.ofString(it.limit as String? ?: "")
      }

    // Keeps the keys as they are, unlike UNBOUNDED_MAP_JSON, which turns numeric keys into
    // strings.
    val UNBOUNDED_MAP =
      ValueSelector<Unbounded, JsonObject> {
        JsonObject(
          it.value.mapValues {
            c4_2.S(it.value)
          } as Map<String, JsonElement>
        )
      }

    val WINDOWED_MAP =
      ValueSelector<Windowed, JsonObject> {
        JsonObject(
          it.group.mapValues {
            c4_2.S(it.value)
          } as Map<String, JsonElement>
        )
      }
  }
}
