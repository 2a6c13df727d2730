/*
 * Acts as one function object whose behaviour depends on the kind fixed at construction; each
 * invoke casts its argument to the type that branch expects. A wrong argument type makes the cast
 * throw ClassCastException, so callers must pair each kind with matching input.
 */
package app.page

import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.lifecycle.s_2
import app.scrollstate.ScrollSource
import com.priraro.liskov.core.model.Tag
import kotlin.text.k_2
import marker.ContentType
import rn.m
import type.descriptor.SerialDescriptorBuilder
import semantics.c0_2
import semantics.e0_2

// Several small lambdas folded into one class; [kind] selects which one runs.
class SwitchFunction(val kind: Int) : (Any?) -> Any {
    /**
     * Any kind outside 0 to 28 falls to the else branch, which expects a String like most of the
     * later kinds.
     */
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> (p1 as Tag).name
            // Kinds 1 and 2 run the same call on a String, so they differ only in the kind value
            // callers chose.
            1 -> k_2.a(p1 as String)
            2 -> k_2.a(p1 as String)
            3 -> {
                val block = p1 as SerialDescriptorBuilder
            }
            4 -> {
                val block = p1 as SerialDescriptorBuilder
            }
            5 -> {
                // Kinds 5 and 6 likewise share one body.
                val semantics = p1 as e0_2
                c0_2.a(semantics)
            }
            6 -> {
                val semantics = p1 as e0_2
                c0_2.a(semantics)
            }
            7 -> {
                // Nullable casts here and in kinds 8 to 10 accept null; the non-null casts
                // elsewhere throw on null.
                val modifySnapshot = p1 as s_2?
            }
            8 -> {
                val block = p1 as e0_2?
            }
            9 -> {
                val block = p1 as e0_2?
            }
            10 -> {
                val block = p1 as e0_2?
            }
            11 -> {
                val node = p1 as ParentSemanticsNode
                // The flag is cleared before the call on the node, and the branch always yields
                // false rather than the call's result.
                node.b = false
                m.v(node).C()
                false
            }
            12 -> {
                val predicate = p1 as ContentType
            }
            13 -> {
                val predicate = p1 as String
            }
            14 -> {
                val predicate = p1 as String
            }
            15 -> {
                val predicate = p1 as String
            }
            16 -> {
                val predicate = p1 as String
            }
            17 -> {
                val predicate = p1 as String
            }
            18 -> {
                val predicate = p1 as String
            }
            19 -> {
                val predicate = p1 as Boolean
            }
            20 -> {
                val to = p1 as ScrollSource
            }
            21 -> {
                val to = p1 as ScrollSource
            }
            22 -> {
                val predicate = p1 as String
            }
            23 -> {
                val predicate = p1 as String
            }
            24 -> {
                val predicate = p1 as String
            }
            25 -> {
                val predicate = p1 as String
            }
            26 -> {
                val predicate = p1 as String
            }
            27 -> {
                val predicate = p1 as String
            }
            28 -> {
                val predicate = p1 as String
            }
            else -> {
                val predicate = p1 as String
            }
        }
}
