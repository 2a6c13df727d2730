package app.content2

abstract class ArticleAdapter7 private constructor() : cz.a_2<GobbetFragment> {
  companion object {
    /**
     * Each name's position in this list is its case number in readFrom's when. Reordering the list
     * without changing the cases assigns values to the wrong fields.
     */
    val responseNames = listOf("id", "sourceId", "dateModified", "headline", "teaserHeadline", "leadImage", "teaserImage", "audio", "gobbets")

    fun readFrom(reader: gz.e_2, customScalarAdapters: cz.u): GobbetFragment {
      var id: String? = null
      var sourceId: String? = null
      var dateModified: Any? = null
      var headline: String? = null
      var teaserHeadline: String? = null
      var leadImage: LeadImage3? = null
      var teaserImage: TeaserImage7? = null
      var audio: Audio5? = null
      var gobbets: List<Any?>? = null

      while (true) {
        when (reader.i1(responseNames)) {
          0 -> id = cz.c_2.a.e(reader, customScalarAdapters)
          1 -> sourceId = cz.c_2.e.e(reader, customScalarAdapters)
          // dateModified stays Any? as returned by cz.c_2.i; no date parsing happens here.
          2 -> dateModified = cz.c_2.i.e(reader, customScalarAdapters)
          3 -> headline = cz.c_2.a.e(reader, customScalarAdapters)
          4 -> teaserHeadline = cz.c_2.e.e(reader, customScalarAdapters)
          5 -> leadImage = cz.c_2.b(cz.c_2.c(TypenameAdapter3, true)).e(reader, customScalarAdapters)
          6 -> teaserImage = cz.c_2.b(cz.c_2.c(TypedImageAdapter2, true)).e(reader, customScalarAdapters)
          7 -> audio = cz.c_2.b(cz.c_2.c(Podcast, true)).e(reader, customScalarAdapters)
          // Each element of gobbets is read by ParagraphComponentAdapter2. The list itself must be
          // present, though an empty list is accepted.
          8 -> gobbets = cz.c_2.a(cz.c_2.c(ParagraphComponentAdapter2, true)).e(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id, headline and gobbets are required. The other six fields may stay null, for
      // example an absent leadImage or audio.
      return GobbetFragment(
        id = id ?: vi.a_2.L(reader, "id"),
        sourceId = sourceId,
        dateModified = dateModified,
        headline = headline ?: vi.a_2.L(reader, "headline"),
        teaserHeadline = teaserHeadline,
        leadImage = leadImage,
        teaserImage = teaserImage,
        audio = audio,
        gobbets = gobbets ?: vi.a_2.L(reader, "gobbets")
      )
    }

    /**
     * Writes fields in responseNames order, and emits every key even when its value is null.
     */
    fun writeTo(writer: gz.f_2, customScalarAdapters: cz.u, value: GobbetFragment) {
      writer.u0("id")
      cz.c_2.a.k(writer, customScalarAdapters, value.id)
      writer.u0("sourceId")
      cz.c_2.e.k(writer, customScalarAdapters, value.sourceId)
      writer.u0("dateModified")
      cz.c_2.i.k(writer, customScalarAdapters, value.dateModified)
      writer.u0("headline")
      cz.c_2.a.k(writer, customScalarAdapters, value.headline)
      writer.u0("teaserHeadline")
      cz.c_2.e.k(writer, customScalarAdapters, value.teaserHeadline)
      writer.u0("leadImage")
      cz.c_2.b(cz.c_2.c(TypenameAdapter3, true)).k(writer, customScalarAdapters, value.leadImage)
      writer.u0("teaserImage")
      cz.c_2.b(cz.c_2.c(TypedImageAdapter2, true)).k(writer, customScalarAdapters, value.teaserImage)
      writer.u0("audio")
      cz.c_2.b(cz.c_2.c(Podcast, true)).k(writer, customScalarAdapters, value.audio)
      writer.u0("gobbets")
      cz.c_2.a(cz.c_2.c(ParagraphComponentAdapter2, true)).u(writer, customScalarAdapters, value.gobbets)
    }
  }
}
