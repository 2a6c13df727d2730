package app.content2

/**
 * Abstract with a private constructor, so only the companion's readFrom and writeTo are usable.
 */
abstract class UrlWithOverridesAdapter private constructor() : cz.a_2<OnCollectionExternalLinkItem> {
  companion object {
    val responseNames = listOf("url", "overrides")

    fun readFrom(reader: gz.e_2, customScalarAdapters: cz.u): OnCollectionExternalLinkItem {
      var url: String? = null
      var overrides: OverridesWrapper? = null
      while (true) {
        when (reader.i1(responseNames)) {
          0 -> url = cz.c_2.a.e(reader, customScalarAdapters)
          // overrides is optional: a missing url goes to vi.a_2.L, but a null overrides is kept as
          // null.
          1 -> overrides = cz.c_2.b(cz.c_2.c(OverridesWrapperAdapter, true)).e(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnCollectionExternalLinkItem(
        url = url ?: vi.a_2.L(reader, "url"),
        overrides = overrides
      )
    }

    fun writeTo(writer: gz.f_2, customScalarAdapters: cz.u, value: OnCollectionExternalLinkItem) {
      writer.u0("url")
      cz.c_2.a.k(writer, customScalarAdapters, value.url)
      // The overrides key is written even when value.overrides is null.
      writer.u0("overrides")
      cz.c_2.b(cz.c_2.c(OverridesWrapperAdapter, true)).k(writer, customScalarAdapters, value.overrides)
    }
  }
}
