package app.content2

/**
 * Typed to CollectionGameItem, so k needs no cast, unlike the Any-typed adapters.
 */
object GameOverridesAdapter : cz.a_2<CollectionGameItem> {
    val RESPONSE_NAMES = listOf("game", "overrides")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): CollectionGameItem {
        var game: Game2? = null
        var overrides: OverridesHolder? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> game = cz.c_2.c(MediaAdapter, true).e(reader, customScalarAdapters) as Game2
                // Overrides may stay null when absent; only a missing game throws at construction.
                1 -> overrides = cz.c_2.b(cz.c_2.c(TypenameFragmentAdapter, true)).e(reader, customScalarAdapters) as OverridesHolder?
                else -> break
            }
        }
        return CollectionGameItem(
            game = checkNotNull(game) {
                vi.a_2.L(reader, "game")
            },
            overrides = overrides,
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: CollectionGameItem) {
        writer.u0("game")
        cz.c_2.c(MediaAdapter, true)
            .k(writer, customScalarAdapters, value.game)
        writer.u0("overrides")
        cz.c_2.b(cz.c_2.c(TypenameFragmentAdapter, true))
            .k(writer, customScalarAdapters, value.overrides)
    }
}
