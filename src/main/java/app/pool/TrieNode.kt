package app.pool

internal class TrieNode(
    val key: Char,
    val exact: List<Any?>,
    val children: ArrayList<TrieNode>
) {
    init {
        // Children indexed by character code; a code shared by more than one child maps to null.
        val table = arrayOfNulls<TrieNode>(256)
        for (idx in table.indices) {
            // singleOrNull also yields null when no child has that code.
            table[idx] = children.singleOrNull { it.key.code == idx }
        }
    }
}
