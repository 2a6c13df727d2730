package app.content2

import app.schema.LayoutTypes
import app.trace.Helpers

object SectionAdapter : cz.a_2<Section> {
  val responseNames = listOf("id", "tegId", "name", "layoutType", "articles")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Section {
    var id: String? = null
    var tegId: String? = null
    var name: String? = null
    var layoutType: LayoutTypes? = null
    var articles: List<Articles3?>? = null
    while (true) {
      when (reader.i1(responseNames)) {
        0 -> id = cz.c_2.a.e(reader, customScalarAdapters)
        1 -> tegId = cz.c_2.e.e(reader, customScalarAdapters)
        2 -> name = cz.c_2.e.e(reader, customScalarAdapters)
        // A layoutType matching no LayoutTypes value becomes UNKNOWN__ rather than failing the
        // read.
        3 -> {
          val rawValue = Helpers.readCheckedString(reader, "reader", customScalarAdapters,
              "customScalarAdapters")
          layoutType =
              LayoutTypes.values().firstOrNull {
                    it.rawValue == rawValue
                  } ?: LayoutTypes.UNKNOWN__
        }
        // The type allows a null list as well as null elements.
        4 ->
            articles =
                cz.c_2.b(cz.c_2.a(cz.c_2.b(cz.c_2.c(Articles3Object, true)))).e(reader,
                    customScalarAdapters)
        else -> break
      }
    }
    // id and layoutType are required; tegId, name and articles may stay null. These checks run
    // after the loop, so key order does not matter.
    if (id == null) vi.a_2.L(reader, "id")
    if (layoutType == null) vi.a_2.L(reader, "layoutType")
    return Section(
      id=id,
      tegId=tegId,
      name=name,
      layoutType=layoutType,
      articles=articles
    )
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    `value`: Section,
  ) {
    writer.u0("id")
    cz.c_2.a.k(writer, customScalarAdapters, value.id)

    writer.u0("tegId")
    cz.c_2.e.k(writer, customScalarAdapters, value.tegId)

    writer.u0("name")
    cz.c_2.e.k(writer, customScalarAdapters, value.name)

    writer.u0("layoutType")
    // An UNKNOWN__ layout writes its own rawValue, not the string first read.
    writer.H0(value.layoutType.rawValue)

    writer.u0("articles")
    cz.c_2.b(cz.c_2.a(cz.c_2.b(cz.c_2.c(Articles3Object, true)))).k(writer, customScalarAdapters,
        value.articles)
  }
}
