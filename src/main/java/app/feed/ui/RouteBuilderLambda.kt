/*
 * Applies one of three behaviours to its argument: it returns the captured value, stores it into a
 * weekly-editions state, or encodes a captured route object into a navigation route string.
 */
package app.feed.ui

import androidx.compose.foundation.x1
import app.editions3.WeeklyEditionsState
import app.navigation.RouteBuilder
import app.navigation.RouteDestination
import app.navigation.RouteEncoder
import app.result.ResultFailure
import app.serial.SerializerLookup
import app.text.Strings

/** One-argument lambda; [kind] selects the behaviour applied with [captured]. */
class RouteBuilderLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val captured = this.captured
        when (kind) {
            0 -> {
                // The cast rejects a non-Int argument with ClassCastException even though the
                // value itself is unused.
                p1 as Int
                return captured
            }
            1 -> {
                val state = p1 as WeeklyEditionsState
                // A failed result clears the value.
                return state.copy(content = (if (captured is ResultFailure) null else captured) as String?)
            }
            else -> {
                val destination = p1 as RouteDestination
                // Argument names map to their declared types, and serialization then fills the
                // encoder's values. Each descriptor element is appended in index order, so an
                // element with no entry here stops the build with an IllegalStateException naming
                // the argument.
                val typeMap = destination.argumentsMap().mapValues { it.value.type }
                // A null captured route throws NullPointerException here.
                val route = captured!!
                val serializer = SerializerLookup.serializerOf(kotlin.jvm.internal.y0_2.a.b(route.javaClass))
                val encoder = RouteEncoder(serializer, typeMap)
                serializer.serialize(encoder, route)
                val encoded = encoder.encodedValues.toMap()
                val builder = RouteBuilder(serializer)
                val appendArgument = x1(25, encoded, builder)
                val count = serializer.descriptor.elementCount()
                for (i in 0 until count) {
                    val name = serializer.descriptor.elementName(i)
                    val type = typeMap[name]
                    if (type == null) {
                        val message = Strings.concat(']', "Cannot locate NavType for argument [", name)
                        throw IllegalStateException(message.toString())
                    }
                    // Called once per descriptor element with its index, name and resolved type,
                    // writing into the builder.
                    appendArgument.invoke(i, name, type)
                }
                // The three builder parts are joined in this order with nothing inserted between
                // them.
                return (builder.path as String) + (builder.pathArguments as String) + (builder.queryArguments as String)
            }
        }
    }
}
