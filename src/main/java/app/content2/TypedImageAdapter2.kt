package app.content2

object TypedImageAdapter2 : cz.a_2<TeaserImage7> {

    /**
     * Only __typename is read here; the image fields come from ImageAdapter6 on the same reader
     * after n0.
     */
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): TeaserImage7 {

        var typename: String? = null

        while (true) {
            when (reader.i1(TYPENAME_KEYS)) {
                0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.n0()
        val collectionItem: ImageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)

        return TeaserImage7(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            imageComponentFragment = collectionItem
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: TeaserImage7) {
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.typename)
        ImageAdapter6.NAMES
        // Image fields go flat into the same object as __typename, not under a key.
        ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
    }

    val TYPENAME_KEYS: List<String> = listOf("__typename")
}
