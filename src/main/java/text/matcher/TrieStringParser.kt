/*
 * Matches, at a given input position, the longest string from a fixed set, and hands the match to
 * a setter. The constructor builds a trie with one character per edge and rejects empty and
 * repeated strings. It then compresses the trie so that chains of single-child nodes become
 * multi-character edges. parse walks those edges from the start position and remembers the last
 * point where a complete string ended.
 */
package text.matcher

import app.dispatch2.AudioModeFeature
import app.ui.preferences.SwitchLambda

internal class TrieStringParser private constructor(
    private val root: TrieNode,
    private val valueSetter: AudioModeFeature,
    private val expectation: String
) : AggregateMetrics {
    constructor(strings: Collection<String>, setter: AudioModeFeature, whatThisExpects: String)
            : this(TrieNode(), setter, whatThisExpects) {
        for (s in strings) {
            require(s.isNotEmpty()) { "Found an empty string in $expectation" }
            var node = root
            for (i in s.indices) {
                // Children are kept sorted by edge string, so binarySearch either finds the edge
                // or returns a negative value from which -entry - 1 gives the insertion index.
                val entry = node.children.binarySearch { it.first.compareTo(s[i].toString()) }
                node = if (entry < 0) {
                    val newNode = TrieNode()
                    node.children.add(-entry - 1, s[i].toString() to newNode)
                    newNode
                } else {
                    node.children[entry].second
                }
            }
            // A repeat is found because the node for its last character is already marked
            // terminal.
            require(!node.isTerminal) { "The string '${s}' was passed several times" }
            node.isTerminal = true
        }
        compress(root)
    }

    // Merges every non-terminal node that has a single child into the edge leading to it.
    private fun compress(node: TrieNode) {
        // Runs bottom-up, so a child is already compressed before it is merged into its parent's
        // edge.
        node.children.forEachIndexed { _, (_, child) ->
            compress(child)
        }

        val arr = mutableListOf<Pair<String, TrieNode>>()
        node.children.forEach { (s, child) ->
            if (!child.isTerminal && child.children.size == 1) {
                val (suffix, grandChild) = child.children.single()
                arr += s + suffix to grandChild
            } else {
                arr += s to child
            }
        }
        node.children.clear()
        // Edges are ordered longest first; equal lengths keep their earlier order because
        // sortedWith is stable.
        node.children.addAll(arr.sortedWith(Comparator { (s1), (s2) -> s2.length.compareTo(s1.length) }))
    }

    override fun parse(callback: ActionCallback, input: CharSequence, pos: Int): Any? {
        var matchPos: Int? = null
        var node = root
        var i = pos
        // The condition uses <= so that a terminal node reached exactly at the end of input is
        // still recorded.
        while (i <= input.length) {
            if (node.isTerminal) {
                matchPos = i
            }
            val (word, target) = node.children.firstOrNull { (str) ->
                input.startsWith(str, i)
            } ?: break
            i += word.length
            node = target
        }

        // On success the end position is returned. A non-null result from the setter becomes an
        // error at pos. If no string matched, the error also carries i, the position the walk
        // stopped at.
        matchPos?.let {
            val str = input.subSequence(pos, it).toString()
            val obj = valueSetter.trySet(callback, str) ?: return matchPos
            return ParseError(SwitchLambda(4, obj, str, valueSetter), pos)
        } ?: return ParseError(AudioModeButtons(pos, 1, this, input, i), pos)
    }
}
