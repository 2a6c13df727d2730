/*
 * Defines three aggregators, Sum, Max and Count, each giving an identity value and a combine step,
 * and a parse entry that turns a query definition into a StateProcessor. parse builds one
 * Interpreter and one EvalScope, compiles every named query against that shared scope, and wraps
 * each compiled Node in a NodeBinding. It then passes the resulting map, with the definition's
 * metadata and key mapping, to StateProcessor.
 */
package app.query

import app.content2.DatabaseMigrations
import app.layout.motion.MultiplexLambda
import app.query.ops.EvalScope
import app.query.ops.WindowSpec
import app.query.state.QueryStateType
import app.record.Record
import app.startup.Interpreter
import player.composables.LambdaSwitch

sealed class Aggregator : Monoid, NodeOperation {

    object Sum : Aggregator() {
        override fun getIdentity(): Double {
            return 0.0
        }

        /**
         * Both sides are widened to Double whatever their Number type, so combining Int 2 with
         * Long 3 gives 5.0; a non-Number argument throws ClassCastException.
         */
        override fun combine(left: Any, right: Any): Double {
            return (left as Number).toDouble() + (right as Number).toDouble()
        }
    }

    object Max : Aggregator() {
        /**
         * Negative infinity is below every finite value, so maxOf(identity, 4.0) is 4.0, and an
         * empty input stays at negative infinity.
         */
        override fun getIdentity(): Double {
            return Double.NEGATIVE_INFINITY
        }

        override fun combine(left: Any, right: Any): Double {
            return maxOf((left as Number).toDouble(), (right as Number).toDouble())
        }
    }

    object Count : Aggregator() {
        override fun getIdentity(): Long {
            return 0L
        }

        /**
         * Operands are truncated with toLong, so combining 2.9 with 3 gives 5.
         */
        override fun combine(left: Any, right: Any): Long {
            return (left as Number).toLong() + (right as Number).toLong()
        }
    }

    companion object {
        @JvmStatic
        fun parse(
            definition: CaptionIconButtonPreviews,
            migrations: DatabaseMigrations,
            first: LambdaSwitch,
            second: LambdaSwitch,
        ): StateProcessor {
            val interpreter = Interpreter(migrations, first, second)
            val definitions = definition.definitions
            val inputs = definitions.inputs
            val lookups = definitions.lookups
            val references = definitions.references
            // Missing externals and windows fall back to empty values, so EvalScope always
            // receives non-null inputs.
            val externals = definitions.externals ?: emptyList()
            val windowSpec = definitions.windows?.let {
                WindowSpec(it, mutableMapOf())
            } ?: WindowSpec(emptyList(), mutableMapOf())
            val scope = EvalScope(inputs, lookups, references, externals, windowSpec)
            val queries = definitions.queries
            val bindings = mutableListOf<Pair<String, NodeBinding>>()
            val iterator = queries.iterator()
            // Each query is compiled on its own, so one rejected query does not stop the rest.
            for (next in iterator) {
                val key = next.key
                val query = next.value
                var pair: Pair<String, NodeBinding>? = null
                // queries the interpreter rejects are left out
                val node: Node? = try {
                    // Only IllegalArgumentException is caught; any other exception, including a
                    // ClassCastException when the result is not a Node, propagates out of parse.
                    interpreter.compileQuery(scope, query) as Node
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (node != null) {
                    val lambda = MultiplexLambda(node, 8)
                    pair = key to NodeBinding(node, lambda, node)
                }
                if (pair != null) {
                    bindings.add(pair)
                }
            }
            // Keys come from the queries map, so they are unique, and toMap keeps the compile
            // order.
            val map = bindings.toMap()
            val keyMapping = definition.keyMapping
            val metadata = definition.definitions.metadata
            return StateProcessor(migrations, map, metadata, keyMapping)
        }
    }

    override fun compile(record: Record, context: EvalContext): QueryStateType? {
        when (this) {
            Aggregator.Sum -> {
            }
            Aggregator.Max -> {
            }
            Aggregator.Count -> {
                return null
            }
        }
        return null
    }

    override fun decode(state: QueryStateType, context: EvalContext): Any {
        return when (this) {
            Aggregator.Sum -> {
            }
            Aggregator.Max -> {
            }
            Aggregator.Count -> Unit
        }
    }
}
