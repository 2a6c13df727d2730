/*
 * Provides one function class whose integer id selects which fixed behaviour invoke runs, so many
 * different lambdas can share a single type. Ids 0–2 cast the argument to String and return it.
 * Ids 3–8, 10, 11 and 22 only cast the argument to check its type and return Unit. The remaining
 * ids treat the argument as a SemanticsPropertyReceiver, may set its traversalIndex, and may pass
 * it to helpers in wn.b0_2 or wn.c0_2. A null or wrongly typed argument throws, and any id without
 * its own branch takes the same path as id 9.
 */
package showcase.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import chapter.ChapterEvent
import paywall.PaywallCardType

/**
 * id is fixed at construction and there is no other state, so a given instance behaves the same on
 * every call.
 */
class SemanticsLambda(val id: Int) : (Any?) -> Any? {

    /**
     * Returns the argument itself only for ids 0–2 and Unit for every other id, so a caller that
     * needs a String back must use one of those three ids.
     */
    override fun invoke(o: Any?): Any? {
        when (id) {
            0 -> return o as String
            1 -> return o as String
            2 -> return o as String
            // The cast works as a check: a non-String argument throws before Unit is returned.
            3 -> {
                o as String
                return Unit
            }
            4 -> {
                o as String
                return Unit
            }
            5 -> {
                o as String
                return Unit
            }
            // Id 6 expects a PaywallCardType, and id 10 below expects a ChapterEvent.
            6 -> {
                o as PaywallCardType
                return Unit
            }
            7 -> {
                o as String
                return Unit
            }
            8 -> {
                o as String
                return Unit
            }
            9 -> {
                // Ids 9 and 23 and the fallback branch all do the same thing: pass the receiver to
                // wn.b0_2.d.
                val receiver = o as SemanticsPropertyReceiver
                wn.b0_2.d(receiver)
                return Unit
            }
            10 -> {
                o as ChapterEvent
                return Unit
            }
            11 -> {
                o as String
                return Unit
            }
            12 -> {
                // Ids 12–14, 19, 21, 24, 25 and 27 are identical and only pass the receiver to
                // wn.c0_2.a.
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            13 -> {
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            14 -> {
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            15 -> {
                val receiver = o as SemanticsPropertyReceiver
                // traversalIndex orders accessibility traversal among sibling nodes, with lower
                // values visited first and 0f as the default. Ids 15 and 16 set 0f, 17 sets 1f, 18
                // sets 1.5f and 20 sets 2f, so a node set by id 18 is read after one set by id 17
                // and before one set by id 20.
                receiver.traversalIndex = 0f
                return Unit
            }
            16 -> {
                // Same as id 15 followed by the id 12 call; the index is assigned before wn.c0_2.a
                // receives the receiver.
                val receiver = o as SemanticsPropertyReceiver
                receiver.traversalIndex = 0f
                wn.c0_2.a(receiver)
                return Unit
            }
            17 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.traversalIndex = 1f
                wn.c0_2.a(receiver)
                return Unit
            }
            18 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.traversalIndex = 1.5f
                return Unit
            }
            19 -> {
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            20 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.traversalIndex = 2f
                wn.c0_2.a(receiver)
                return Unit
            }
            21 -> {
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            22 -> {
                // Only checks the type and leaves the receiver unchanged.
                o as SemanticsPropertyReceiver
                return Unit
            }
            23 -> {
                // Used with clearAndSetSemantics
                val receiver = o as SemanticsPropertyReceiver
                wn.b0_2.d(receiver)
                return Unit
            }
            24 -> {
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            25 -> {
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            26 -> {
                val receiver = o as SemanticsPropertyReceiver
                // Combines the id 12 call and then the id 9 call on the same receiver.
                wn.c0_2.a(receiver)
                wn.b0_2.d(receiver)
                return Unit
            }
            27 -> {
                val receiver = o as SemanticsPropertyReceiver
                wn.c0_2.a(receiver)
                return Unit
            }
            28 -> {
                val receiver = o as SemanticsPropertyReceiver
                // Only id 28 calls wn.b0_2.w.
                wn.b0_2.w(receiver)
                return Unit
            }
            else -> {
                // Negative ids and ids above 28 all land here.
                val receiver = o as SemanticsPropertyReceiver
                wn.b0_2.d(receiver)
                return Unit
            }
        }
    }
}
