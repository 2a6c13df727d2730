package app.content2

/**
 * Handles typed [CollectionItem2]s
 */
object TypedCollectionItemAdapter : cz.a_2<CollectionItem2> {
    /**
     * __typename is the only keyed field; the rest of the item is read by CollectionItemAdapter3
     * from the same reader after n0, and a missing __typename goes to vi.a_2.L.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): CollectionItem2 {

        var typename: String? = null

        while (true) {
            when (reader.i1(TYPENAME_KEYS)) {
                0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.n0()
        val collectionItem: CollectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)

        return CollectionItem2(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            collectionItemFragment = collectionItem
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: CollectionItem2) {
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.typename)
        CollectionItemAdapter3.responseNames
        // Item fields are written flat next to __typename.
        CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
    }

    val TYPENAME_KEYS: List<String> = listOf("__typename")
}
